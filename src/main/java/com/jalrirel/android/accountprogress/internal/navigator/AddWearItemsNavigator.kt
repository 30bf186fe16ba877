/*
 * Stateless ProgressNavigator implementation whose constructor takes no arguments.
 */
package com.jalrirel.android.accountprogress.internal.navigator

internal class AddWearItemsNavigator: ProgressNavigator {

  constructor()
}
