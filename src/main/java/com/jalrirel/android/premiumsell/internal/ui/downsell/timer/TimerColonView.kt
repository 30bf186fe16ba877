/*
 * A FrameLayout that only inflates the view_clock_colon layout into itself on construction; it has
 * no state or methods of its own.
 */
package com.jalrirel.android.premiumsell.internal.ui.downsell.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.android.premiumsell.R

internal class TimerColonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_clock_colon, this)
    }
}
