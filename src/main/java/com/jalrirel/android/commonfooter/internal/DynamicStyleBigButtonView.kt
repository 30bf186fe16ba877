/*
 * Hosts a full-width, left-aligned button with large padding and large text, inside a layout that
 * also supplies an icon image; the base class puts the styled button into this layout's frame.
 */
package com.jalrirel.android.commonfooter.internal

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.commonfooter.R

class DynamicStyleBigButtonView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : DynamicStyleButtonView(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_dynamic_style_big_button, this)
    }

    /**
     * getDimension returns a float, and toInt drops any fraction rather than rounding it.
     */
    private fun getLargePadding() = resources.getDimension(R.dimen.margin_large).toInt()

    private fun getLargerFontPx() = resources.getDimensionPixelSize(R.dimen.font_larger)

    override fun getButtonFrame(): FrameLayout = findViewById(R.id.big_button_frame)

    fun getIconImage(): AppCompatImageView = findViewById(R.id.big_button_logo)

    override fun doAdditionalButtonStyling(button: Button) {
        button.apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(getLargePadding(), getLargePadding(), getLargePadding(), getLargePadding())
            // The pixel unit is needed because getDimensionPixelSize has already converted the
            // size; the default unit would scale it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getLargerFontPx().toFloat())
        }
    }
}
