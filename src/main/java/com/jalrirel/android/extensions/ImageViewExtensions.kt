package com.jalrirel.android.extensions

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

/**
 * setColorFilter(int) uses SRC_ATOP, so the colour replaces pixels while their alpha is kept.
 */
fun AppCompatImageView.tintToColorInt(
    @ColorInt
    colorInt: Int
) = setColorFilter(colorInt)

/**
 * The view's context is what ContextCompat.getColor receives to produce the colour int.
 */
fun AppCompatImageView.tintToColorRes(
    @ColorRes
    colorRes: Int
) = tintToColorInt(ContextCompat.getColor(context, colorRes))
