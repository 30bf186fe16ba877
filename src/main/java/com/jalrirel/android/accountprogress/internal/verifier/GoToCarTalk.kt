/*
 * Wraps an AccountProgressStore as a ProgressVerifier and adds no members of its own.
 */
package com.jalrirel.android.accountprogress.internal.verifier

import com.jalrirel.android.accountprogress.internal.AccountProgressStore

@Suppress("UNUSED_PARAMETER", "unused")
internal class GoToCarTalk(private val store: AccountProgressStore) : ProgressVerifier
