/*
 * Turns showing a survey dialog into a suspend call. Each launcher suspends the coroutine, shows
 * the dialog with a callback that wraps the continuation, and resumes when that callback reports
 * dismissal.
 */
package com.jalrirel.android.repairpalsurvey.internal

import androidx.fragment.app.FragmentManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun FragmentManager.launchFindMechanicSurvey() {
    // If onDismissed is never called, the caller stays suspended indefinitely.
    suspendCoroutine<Unit> { cont ->
        FindMechanicSurveyDialogFragment.newInstance().apply {
            callback = cont.toSurveyCallback()
        }.show(this, FindMechanicSurveyDialogFragment::class.java.name)
    }
}

internal suspend fun FragmentManager.launchSellPageSurvey() {
    suspendCoroutine<Unit> { cont ->
        SellPageSurveyDialogFragment.newInstance().apply {
            callback = cont.toSurveyCallback()
        }.show(this, SellPageSurveyDialogFragment::class.java.name)
    }
}

private fun Continuation<Unit>.toSurveyCallback(): DialogDismissedCallback =
    object : DialogDismissedCallback {
        override fun onDismissed() {
            // A continuation may be resumed only once, so a second onDismissed call would throw.
            resume(Unit)
        }
    }
