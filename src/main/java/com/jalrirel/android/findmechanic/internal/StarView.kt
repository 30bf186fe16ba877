/*
 * Draws one rating star made of a left and a right half that are tinted separately, so it can show
 * empty, half or full. The layout is inflated in init, the two halves are looked up by id on each
 * use, and the colors are read from resources on each call.
 */
package com.jalrirel.android.findmechanic.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.jalrirel.android.findmechanic.R

class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Attaches the star layout as children of this view; the half getters search those
        // children by id.
        View.inflate(context, R.layout.view_star, this)
    }

    private val activeColor: Int
        get() = ContextCompat.getColor(context, R.color.star_color_active)

    private val inactiveColor: Int
        get() = ContextCompat.getColor(context, R.color.star_color_inactive)

    fun setEmpty() {
        leftHalf.setColorFilter(inactiveColor)
        rightHalf.setColorFilter(inactiveColor)
    }

    /**
     * A half star tints only the left half with the active color.
     */
    fun setHalf() {
        leftHalf.setColorFilter(activeColor)
        rightHalf.setColorFilter(inactiveColor)
    }

    fun setFull() {
        leftHalf.setColorFilter(activeColor)
        rightHalf.setColorFilter(activeColor)
    }

    private val leftHalf: AppCompatImageView
        get() = findViewById(R.id.left_half_image)

    private val rightHalf: AppCompatImageView
        get() = findViewById(R.id.right_half_image)
}
