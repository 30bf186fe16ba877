package com.jalrirel.android.preferredvehicle.internal

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.preferredvehicle.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

interface NetworkRetryDialog {
  /**
   * Show a dialog asking people if they'd like to retry an action which failed due to network
   * related issues.
   *
   * @return a boolean indicating whether people would like to try the action again.
   */
  suspend fun show(activity: AppCompatActivity): Boolean

  class Impl : NetworkRetryDialog {
    /**
     * Suspends until the dialog is dismissed, and the dialog decides the result.
     */
    override suspend fun show(activity: AppCompatActivity): Boolean = suspendCoroutine { cont ->
      CoroutineDialogPresenter(cont).show(activity)
    }

    class CoroutineDialogPresenter(private val continuation: Continuation<Boolean>) {
      /**
       * Starts false, so a dismissal without pressing retry counts as declining.
       */
      private var didSelectRetry = false

      fun show(activity: AppCompatActivity) {
        AlertDialog.Builder(activity)
          .setMessage(R.string.network_error_message)
          .setPositiveButton(R.string.retry) { _, _ -> didSelectRetry = true }
          .setNegativeButton(R.string.cancel) { _, _ -> didSelectRetry = false }
          .setCancelable(true)
          .setOnCancelListener { didSelectRetry = false }
          .setOnDismissListener { continuation.resume(didSelectRetry) }
          .create()
          .show()
      }
    }
  }
}
