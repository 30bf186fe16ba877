/*
 * Displays a time as three two-digit pairs for hours, minutes and seconds, and each digit is a
 * TimerNumberView found by id. Each setter checks its range, then splits the value into tens and
 * ones. For example, setMinutes(47) shows 4 and 7, and setHours(7) shows 0 and 7.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.two.R

class TimerDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val hourTens: TimerNumberView
        get() = requireViewById(R.id.hour_tens)
    private val hourOnes: TimerNumberView
        get() = requireViewById(R.id.hour_ones)
    private val minuteTens: TimerNumberView
        get() = requireViewById(R.id.minute_tens)
    private val minuteOnes: TimerNumberView
        get() = requireViewById(R.id.minute_ones)
    private val secondTens: TimerNumberView
        get() = requireViewById(R.id.second_tens)
    private val secondOnes: TimerNumberView
        get() = requireViewById(R.id.second_ones)

    /**
     * Hours are limited to 0..12, so the tens digit is at most 1. A value outside that range
     * throws IllegalArgumentException before any digit changes.
     */
    fun setHours(value: Int) {
        require(isValidHourValue(value)) { "Invalid hour given: $value" }
        hourTens.setNumber(value / 10)
        hourOnes.setNumber(value % 10)
    }

    /**
     * Capping at 59 keeps both digits within the 0..9 check of TimerNumberView.
     */
    fun setMinutes(value: Int) {
        require(isValidMinuteValue(value)) { "Invalid minute given: $value" }
        minuteTens.setNumber(value / 10)
        minuteOnes.setNumber(value % 10)
    }

    fun setSeconds(value: Int) {
        require(isValidSecondValue(value)) { "Invalid second given: $value" }
        secondTens.setNumber(value / 10)
        secondOnes.setNumber(value % 10)
    }



    init {
        inflate(context, R.layout.view_timer_display, this)
    }

    fun isValidHourValue(value: Int): Boolean = value in 0..12

    fun isValidMinuteValue(value: Int): Boolean = value in 0..59

    fun isValidSecondValue(value: Int): Boolean = value in 0..59
}
