/*
 * Starts an activity for a result and hands the outcome either to a callback or to a suspending
 * caller. Each launch draws a request code, registers a listener tagged from the intent, then
 * starts the intent. The listener ignores reports with a different request code and wraps matching
 * ones in ResultData. The suspending path holds the activity only weakly and resumes its coroutine
 * from that same callback.
 */
package com.jalrirel.android.framework

import android.app.Activity
import android.content.Intent
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.controller.ActivityResultListener
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.framework.controller.toArguments
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ActivityResult(val intent: Intent) {
    /**
     * The tag falls back from the target class name to the action, and only then to a generated
     * tag.
     */
    fun Intent.getTag(): String {
        return component?.className ?: action ?: generateBackupTag()
    }

    /**
     * This draws its own request code, separate from the one launch draws.
     */
    fun generateBackupTag() = "ACTIVITY_RESULT_${RequestCode.next()}"

    fun launch(
        baseActivity: BaseActivity,
        onResult: (result: ResultData) -> Unit
    ) {
        val requestCode = RequestCode.next()
        // The listener is registered before the activity starts, so it is in place before any
        // result is reported.
        baseActivity.registerActivityResultListener(
            BlockResultListener(intent.getTag(), requestCode, onResult)
        )
        baseActivity.startActivityForResult(intent, requestCode)
    }

    suspend fun launchSuspending(activity: BaseActivity): ResultData {
        val baseActivityRef = WeakReference(activity)
        return suspendCancellableCoroutine { continuation ->
            launchWithContinuation(baseActivityRef, continuation)
        }
    }

    fun launchWithContinuation(
        baseActivityRef: WeakReference<BaseActivity>,
        continuation: Continuation<ResultData>
    ) {
        // If the activity has already been collected, nothing is launched.
        baseActivityRef.get()?.let { baseActivity ->
            launch(baseActivity) { result ->
                continuation.resume(result)
            }
        }
    }

    data class ResultData(val resultCode: Int, val intent: Intent?) {
        val args: Arguments
            get() = intent?.extras?.toArguments() ?: emptyArguments()
        val isOk: Boolean
            get() = resultCode == Activity.RESULT_OK
    }

    abstract class VerifiesRequestCode : ActivityResultListener {
        abstract val requestCode: Int
        abstract fun onResult(resultData: ResultData)

        final override fun reportActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
            // A report for another request code, for example 7 when this listener holds 3, is
            // dropped and onResult is not called.
            if (this.requestCode != requestCode) return
            onResult(ResultData(resultCode, intent))
        }
    }

    class BlockResultListener(
        override val tag: String,
        override val requestCode: Int,
        private val block: (result: ResultData) -> Unit
    ) : VerifiesRequestCode() {
        override fun onResult(resultData: ResultData) {
            block(resultData)
        }
    }

    companion object
}
