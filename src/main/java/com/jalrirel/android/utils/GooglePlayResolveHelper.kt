/*
 * Suspends the caller while a Google Play services problem that the user can fix is shown in the
 * platform error dialog. The public method checks availability and returns at once when there is
 * nothing the user can resolve. Otherwise it suspends and hands the continuation to the dialog
 * launcher. The launcher resumes the continuation with the activity result, or with null on
 * cancel, or cancels it when no dialog can be built.
 */
package com.jalrirel.android.utils

import com.jalrirel.android.framework.activityresult.ActivityResultListener
import com.jalrirel.android.framework.activityresult.ResultData
import com.jalrirel.android.framework.controller.BaseActivity

import android.content.DialogInterface

import com.google.android.gms.common.GoogleApiAvailability

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

interface GooglePlayResolveHelper {

    suspend fun resolveGooglePlayServices(activity: BaseActivity)

    class Impl : GooglePlayResolveHelper {
        private fun launchResolveDialog(
            availability: GoogleApiAvailability,
            activity: BaseActivity,
            resultCode: Int,
            continuation: CancellableContinuation<ResultData?>
        ) {
            // The listener's request code is passed to the dialog, so the result of the resolution
            // activity is matched to this listener once the activity has registered it.
            val resultListener = ActivityResultListener.fromBlock(block = { continuation.resume(it) })
            // Dismissing the dialog without following it resumes the caller with no result data.
            val cancelListener = DialogInterface.OnCancelListener {
                // Resuming a continuation that has already completed throws, so the cancel path
                // checks first.
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
            val dialog = availability.getErrorDialog(activity, resultCode, resultListener.requestCode, cancelListener)
            if (dialog == null) {
                // Cancelling makes the suspended call throw CancellationException in the caller,
                // so the dialog is never shown.
                continuation.cancel()
                return
            }

            activity.registerActivityResultListener(listener = resultListener)
            dialog.show()
        }

        override suspend fun resolveGooglePlayServices(activity: BaseActivity) {
            val gooleApiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = gooleApiAvailability.isGooglePlayServicesAvailable(activity)

            // A success code is not a user-resolvable error, so available services return here
            // without suspending.
            if (gooleApiAvailability.isUserResolvableError(resultCode) == false){
                return
            }

            suspendCancellableCoroutine<ResultData?> { continuation ->
                launchResolveDialog(
                    availability = gooleApiAvailability,
                    activity = activity,
                    resultCode = resultCode,
                    continuation = continuation
                )
            }
        }
    }
}
