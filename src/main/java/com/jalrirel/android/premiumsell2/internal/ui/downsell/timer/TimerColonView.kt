/*
 * Fills itself with the colon layout and has no behaviour of its own.
 */
package com.jalrirel.android.premiumsell2.internal.ui.downsell.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.jalrirel.android.premiumsell2.R

internal class TimerColonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_clock_colon, this)
    }

}
