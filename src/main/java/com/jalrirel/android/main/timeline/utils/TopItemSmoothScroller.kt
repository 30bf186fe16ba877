/*
 * A smooth scroller that always aligns the target view's start with the box start plus a fixed
 * offset derived from dp, ignoring the snap preference.
 */
package com.jalrirel.android.main.timeline.utils

import android.content.Context
import android.util.TypedValue

import androidx.recyclerview.widget.LinearSmoothScroller

import kotlin.math.roundToInt

internal class TopItemSmoothScroller(context: Context, offsetDp: Float) : LinearSmoothScroller(context) {

    /**
     * offsetDp is in dp, so 16 at density 2.0 becomes 32 pixels.
     */
    private val offsetPixels: Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp, context.resources.displayMetrics).roundToInt()

    override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
    ): Int {
        // With boxStart 0, viewStart 300 and offset 32, this gives -268, which moves the view
        // start to 32.
        return (boxStart - viewStart) + offsetPixels
    }

}
