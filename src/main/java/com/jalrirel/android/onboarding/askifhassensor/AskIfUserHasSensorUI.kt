/*
 * Suspends the caller until the user answers the sensor question. ask wraps the dialog fragment in
 * suspendCoroutine and turns the continuation into the dialog's SelectedListener, so the user's
 * choice resumes the coroutine with true or false.
 */
package com.jalrirel.android.onboarding.askifhassensor

import com.jalrirel.android.onboarding.SplashScreenActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

interface AskIfUserHasSensorUI {

    suspend fun ask(activity: SplashScreenActivity): Boolean

    class DialogFragmentImpl : AskIfUserHasSensorUI {

        override suspend fun ask(activity: SplashScreenActivity): Boolean = suspendCoroutine { k ->
            AskIfHasSensorDialogFragment
                .getInstance(k.toSelectedListener())
                .also { f ->
                    f.show(
                        activity.supportFragmentManager,
                        f.javaClass.name
                    )
                }

        }

        /**
         * Resumes the suspended ask call with the answer; a continuation can be resumed only once.
         */
        private fun Continuation<Boolean>.toSelectedListener() = object : AskIfHasSensorDialogFragment.SelectedListener {
            override fun onSelectionMade(hasSensor: Boolean) {
                resume(hasSensor)
            }
        }
    }
}
