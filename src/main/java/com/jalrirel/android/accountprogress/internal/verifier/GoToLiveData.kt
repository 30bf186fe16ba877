/*
 * Keeps an AccountProgressStore as a ProgressVerifier and declares no further members.
 */
package com.jalrirel.android.accountprogress.internal.verifier

import com.jalrirel.android.accountprogress.internal.AccountProgressStore

@Suppress("UNUSED_PARAMETER")
internal class GoToLiveData(private val store: AccountProgressStore) : ProgressVerifier
