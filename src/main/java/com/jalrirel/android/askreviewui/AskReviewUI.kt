/*
 * Shows the review prompt dialog and suspends the caller until the dialog reports a result. Impl
 * wraps the coroutine's continuation in a dialog callback, so the user's AskReviewResponse comes
 * back as the return value of showAskReviewPrompt.
 */
package com.jalrirel.android.askreviewui

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.askreviewui.internal.ReviewFlowDialogFragment
import com.jalrirel.android.extensions.showDialogFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

interface AskReviewUI {

  suspend fun showAskReviewPrompt(
    activity: AppCompatActivity,
  ): AskReviewResponse

  class Impl : AskReviewUI {

    private fun toCallback(continuation: Continuation<AskReviewResponse>)
      : ReviewFlowDialogFragment.Callback {

      return object : ReviewFlowDialogFragment.Callback {
        override fun onReviewFlowComplete(response: AskReviewResponse) {
          continuation.resume(response)
        }
      }
    }

    /**
     * The coroutine stays suspended until the fragment calls onReviewFlowComplete, so if the
     * dialog never reports a result, this call never returns.
     */
    override suspend fun showAskReviewPrompt(
      activity: AppCompatActivity,
    ): AskReviewResponse = suspendCoroutine { continuation ->

      val fragment = ReviewFlowDialogFragment.newInstance(toCallback(continuation))
      activity.supportFragmentManager.showDialogFragment(fragment)
    }
  }
}
