/*
 * Shows one decimal digit in an inflated TextView and throws IllegalArgumentException for any
 * value outside 0 to 9.
 */
package com.jalrirel.android.premiumsell2.internal.ui.downsell.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.jalrirel.android.premiumsell2.R

internal class TimerNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_timer_number, this)
    }

    fun setNumber(number: Int) {
        require(number.isNumberValid()) { "$number is not a valid number for a timer digit!" }
        // The TextView is looked up on each call, and the digit is shown without padding.
        wrappedText.text = number.toString()
    }

    private val wrappedText get() = findViewById<TextView>(R.id.wrapped_text_view)

    private fun Int.isNumberValid() = this >=0 && this < 10

}
