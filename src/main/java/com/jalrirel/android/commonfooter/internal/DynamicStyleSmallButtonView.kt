/*
 * Follows the same flow as the big variant but adds no styling of its own, so the button keeps the
 * base class's full-width, wrap-content params inside the small layout's frame.
 */
package com.jalrirel.android.commonfooter.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.jalrirel.android.commonfooter.R

class DynamicStyleSmallButtonView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) :
    DynamicStyleButtonView(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_dynamic_style_small_button, this)
    }

    override fun getButtonFrame(): FrameLayout = findViewById(R.id.small_button_frame)
    override fun doAdditionalButtonStyling(button: Button) {}
}
