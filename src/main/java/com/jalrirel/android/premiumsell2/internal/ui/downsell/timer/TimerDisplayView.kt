/*
 * Shows a time as three two-digit pairs, splitting each value into tens and ones for its
 * TimerNumberView children. Each setter first checks its range and throws IllegalArgumentException
 * when the value is outside it.
 */
package com.jalrirel.android.premiumsell2.internal.ui.downsell.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.jalrirel.android.premiumsell2.R

internal class TimerDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_timer_display, this)
    }

    /**
     * For example, 12 hours sets the tens digit to 1 and the ones digit to 2, which keeps both
     * digits inside TimerNumberView's range of 0 to 9.
     */
    fun setHours(hours: Int) {
        require(hours.isValidHourValue()) { "Invalid hour given: $hours" }
        hourTens.setNumber(hours / 10)
        hourOnes.setNumber(hours % 10)
    }

    fun setMinutes(minutes: Int) {
        require(minutes.isValidMinuteValue()) { "Invalid minute given: $minutes" }
        minuteTens.setNumber(minutes / 10)
        minuteOnes.setNumber(minutes % 10)
    }

    fun setSeconds(seconds: Int) {
        require(seconds.isValidSecondValue()) { "Invalid second given: $seconds" }
        secondTens.setNumber(seconds / 10)
        secondOnes.setNumber(seconds % 10)
    }

    /**
     * Children are looked up again on each access instead of being cached.
     */
    private val hourOnes get() = findViewById<TimerNumberView>(R.id.hour_ones)
    private val hourTens get() = findViewById<TimerNumberView>(R.id.hour_tens)

    private val minuteOnes get() = findViewById<TimerNumberView>(R.id.minute_ones)
    private val minuteTens get() = findViewById<TimerNumberView>(R.id.minute_tens)

    private val secondOnes get() = findViewById<TimerNumberView>(R.id.second_ones)
    private val secondTens get() = findViewById<TimerNumberView>(R.id.second_tens)

    /**
     * Hours are accepted only from 0 to 12, and minutes and seconds from 0 to 59.
     */
    private fun Int.isValidHourValue(): Boolean = this >= 0 && this < 13

    private fun Int.isValidMinuteValue(): Boolean = this >= 0 && this < 60

    private fun Int.isValidSecondValue(): Boolean = this >= 0 && this < 60

}
