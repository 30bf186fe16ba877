/*
 * Shows one decimal digit of the timer in a TextView from its inflated layout, and refuses
 * anything outside 0..9.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.two.R

class TimerNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val wrappedText: TextView
        get() = requireViewById(R.id.wrapped_text_view)

    /**
     * An out-of-range value throws IllegalArgumentException and leaves the shown digit unchanged.
     */
    fun setNumber(value: Int) {
        require(isNumberValid(value)) { "$value is not a valid number for a timer digit!" }
        wrappedText.text = value.toString()
    }

    init {
        inflate(context, R.layout.view_timer_number, this)
    }

    fun isNumberValid(digits: Int): Boolean = digits in 0..9
}
