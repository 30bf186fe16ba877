package com.jalrirel.android.accountprogress.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.jalrirel.two.R

internal class ProgressBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  // ====== main view state functions ======

  companion object {
    private const val TOTAL_FRAMES = 90       // Total number of frames in the entire lottie animation
    private const val MAX_FRAME = 51          // Only select the first portion of the animation
  }

  /**
   * Take in the completed and total task counts
   * Pass the progress onto the lottie driver
   */
  fun setTasksCompleted(
    completedCount: Int,  // Number of completed tasks
    totalCount: Int       // Number of total tasks
  ) {
    lottieView.setProgress(getProgressValue(completedCount, totalCount))
  }

  /**
   * Returns the fraction done, scaled by [MAX_FRAME] / [TOTAL_FRAMES]
   */
  private fun getProgressValue(
    completedCount: Int,  // Number of completed tasks
    totalCount: Int       // Number of total tasks
  ): Float {
    // Full completion maps to 51/90, about 0.567, so the animation never plays past frame 51. For
    // example, 3 of 4 gives 0.75 * 51 / 90 = 0.425.
    val fractionDone = completedCount.toFloat() / totalCount
    return fractionDone * MAX_FRAME / TOTAL_FRAMES
  }

  // ===== initialization =====

  /**
   * Add view to view heirarchy
   */
  init {
    View.inflate(context, R.layout.view_account_progress_bar, this)
  }

  // ===== child view bindings =====

  private val lottieView : LottieAnimationView
    get() = findViewById(R.id.lottie_progress_view)
}
