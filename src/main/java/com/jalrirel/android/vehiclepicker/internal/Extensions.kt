/*
 * Gives RecyclerViews in this package a one-call way to add the standard row dividers.
 */
package com.jalrirel.android.vehiclepicker.internal

import androidx.recyclerview.widget.RecyclerView

internal fun RecyclerView.addDividers() {
    // Add view dividers between items.
    val defaultDivider = DefaultDividerItemDecoration(context)
    addItemDecoration(defaultDivider)
}
