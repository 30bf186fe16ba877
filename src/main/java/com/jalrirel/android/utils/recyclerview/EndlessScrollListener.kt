/*
 * Attaches an EndlessScrollListener built from the view's layout manager, rowThreshold (default 5)
 * and callback.
 */
package com.jalrirel.android.utils.recyclerview

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setOnEndlessScrollLoadMoreCallback(rowThreshold: Int = 5, callback: () -> Unit) {
    // Throws when no layout manager is set, so set one before calling this.
    val layoutManager = layoutManager ?: throw IllegalStateException()
    addOnScrollListener(EndlessScrollListener(layoutManager, rowThreshold, callback))
}
