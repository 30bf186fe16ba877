/*
 * A plain container that inflates the clock colon layout into itself, giving the timer a reusable
 * separator view.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.two.R

class TimerColonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_clock_colon, this)
    }
}
