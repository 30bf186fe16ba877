/*
 * Draws a single rating star as two image halves that are tinted separately, giving empty, half
 * and full states. The setters just apply active or inactive colors to each half. Colors and child
 * views are looked up on every access instead of being cached.
 */
package com.jalrirel.android.findmechanic.ui.picker

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        // Inflating here must happen before any setter runs, because the half getters look up
        // views from this layout.
        inflate(context, R.layout.view_star, this)
    }

    /**
     * The color is resolved from resources on every read.
     */
    private val activeColor: Int
        get() = ContextCompat.getColor(context, R.color.star_color_active)

    private val inactiveColor: Int
        get() = ContextCompat.getColor(context, R.color.star_color_inactive)

    private val leftHalf: AppCompatImageView
        get() = findViewById(R.id.left_half_image)

    private val rightHalf: AppCompatImageView
        get() = findViewById(R.id.right_half_image)

    fun setEmpty() {
        leftHalf.setColorFilter(inactiveColor)
        rightHalf.setColorFilter(inactiveColor)
    }

    fun setFull() {
        leftHalf.setColorFilter(activeColor)
        rightHalf.setColorFilter(activeColor)
    }

    fun setHalf() {
        leftHalf.setColorFilter(activeColor)
        // Active left and inactive right is what produces the half-filled star.
        rightHalf.setColorFilter(inactiveColor)
    }
}
