/*
 * Smooth-scrolls a RecyclerView so that the item at the given position settles at the top, shifted
 * by an offset given in dp.
 */
@file:JvmName("TopItemSmoothScrollerKt")

package com.jalrirel.android.main.timeline.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal fun RecyclerView.smoothScrollToPositionToStartWithOffset(position: Int, offsetDp: Float) {
    // Requires a LinearLayoutManager, because otherwise the cast below throws.
    TopItemSmoothScroller(context, offsetDp).apply {
        targetPosition = position
        (this@smoothScrollToPositionToStartWithOffset.layoutManager as LinearLayoutManager).startSmoothScroll(this)
    }
}
