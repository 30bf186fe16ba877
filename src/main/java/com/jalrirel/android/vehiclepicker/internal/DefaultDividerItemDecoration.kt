/*
 * Builds a vertical list divider decoration that draws the library's own divider shape between
 * RecyclerView rows.
 */
package com.jalrirel.android.vehiclepicker.internal

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.DividerItemDecoration

import com.jalrirel.android.vehiclepicker.R

/**
 * Orientation 1 is DividerItemDecoration.VERTICAL. A missing drawable throws IllegalStateException
 * when the decoration is constructed.
 */
internal class DefaultDividerItemDecoration(context: Context) : DividerItemDecoration(context, 1) {
    init {
        setDrawable(context.toListDrawable())
    }

    private fun Context.toListDrawable(): Drawable {
        return getDrawable(R.drawable.list_divider_shape)
            ?: throw IllegalStateException("Required value was null.")
    }

}
