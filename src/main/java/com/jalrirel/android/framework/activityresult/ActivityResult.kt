/*
 * Starts an activity for its result and suspends until that result arrives, then resumes with the
 * result code and the returned Intent.
 */
package com.jalrirel.android.framework.activityresult

import android.content.Intent
import com.jalrirel.android.framework.controller.BaseActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

class ActivityResult(private val intent: Intent) {
    @Suppress("unused")
    suspend fun launch(activity: BaseActivity) = suspendCancellableCoroutine<ResultData> { continuation ->
        launchWithContinuation(WeakReference(activity), continuation)
    }

    /**
     * Holds the activity weakly; if it is already gone, the coroutine is cancelled and nothing is
     * started.
     */
    private fun launchWithContinuation(reference: WeakReference<BaseActivity>, continuation: CancellableContinuation<ResultData>) {
        val activity = reference.get()
        if (activity == null) {
            continuation.cancel()
        } else {
            val listener = ActivityResultListener.fromBlock { resultData ->
                continuation.resume(resultData)
            }

            // The listener is registered before the activity is started with the listener's own
            // request code, so the activity can route the matching result to it.
            activity.registerActivityResultListener(listener)
            activity.startActivityForResult(intent, listener.requestCode)
        }
    }
}
