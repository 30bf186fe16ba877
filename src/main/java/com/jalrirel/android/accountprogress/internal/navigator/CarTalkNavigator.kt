/*
 * ProgressNavigator implementation that keeps the AccountProgressStore given at construction in a
 * private, read-only field.
 */
package com.jalrirel.android.accountprogress.internal.navigator

import com.jalrirel.android.accountprogress.internal.AccountProgressStore

internal class CarTalkNavigator: ProgressNavigator {
  private val store: AccountProgressStore

  constructor(store: AccountProgressStore) {
    this.store = store
  }
}
