package com.jalrirel.android.premiumsell.internal.ui.downsell.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.android.premiumsell.R

internal class TimerDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_timer_display, this)
    }

    private val hourOnes: TimerNumberView
        get() = findViewById(R.id.hour_ones)

    private val hourTens: TimerNumberView
        get() = findViewById(R.id.hour_tens)

    private val minuteOnes: TimerNumberView
        get() = findViewById(R.id.minute_ones)

    private val minuteTens: TimerNumberView
        get() = findViewById(R.id.minute_tens)

    private val secondOnes: TimerNumberView
        get() = findViewById(R.id.second_ones)

    private val secondTens: TimerNumberView
        get() = findViewById(R.id.second_tens)

    /**
     * Write-only: the getter is hidden and throws. Values outside 0..12 throw; for example, 12
     * sets tens to 1 and ones to 2.
     */
    var hours: Int
        @Deprecated("", level = DeprecationLevel.HIDDEN)
        get() = throw UnsupportedOperationException()
        /**
         * Sets the tens digit to hour / 10 and the ones digit to hour % 10.
         *
         * @param hour The higher order hour of the countdown digit.
         */
        set(hour) {
            // Validation happens before either digit is touched, so a bad value leaves both digits
            // showing their previous numbers.
            if (hour.isValidHourValue) {
                hourTens.number = hour / 10
                hourOnes.number = hour % 10
            } else {
                throw IllegalArgumentException("Invalid hour given: $hour")
            }
        }

    /**
     * Write-only like hours; accepts 0..59, so the tens digit stays within 0..5 and both digits
     * fit a single TimerNumberView.
     */
    var minutes: Int
        @Deprecated("", level = DeprecationLevel.HIDDEN)
        get() = throw UnsupportedOperationException()
        /**
         * Sets the tens digit to minute / 10 and the ones digit to minute % 10.
         *
         * @param minute The middle order minute of the countdown digit.
         */
        set(minute) {
            if (minute.isValidMinuteValue) {
                minuteTens.number = minute / 10
                minuteOnes.number = minute % 10
            } else {
                throw IllegalArgumentException("Invalid minute given: $minute")
            }
        }

    /**
     * Same split as minutes; 7 shows as tens 0 and ones 7, so the leading zero stays visible.
     */
    var seconds: Int
        @Deprecated("", level = DeprecationLevel.HIDDEN)
        get() = throw UnsupportedOperationException()
        /**
         * Sets the tens digit to seconds / 10 and the ones digit to seconds % 10.
         *
         * @param seconds The lower order seconds of the countdown digit.
         */
        set(seconds) {
            if (seconds.isValidSecondValue) {
                secondTens.number = seconds / 10
                secondOnes.number = seconds % 10
            } else {
                throw IllegalArgumentException("Invalid second given: $seconds")
            }
        }

    /**
     * For a two digit clock, the hour will always be between 0 and 12
     */
    private val Int.isValidHourValue: Boolean
        get() = this in 0..12

    private val Int.isValidMinuteValue: Boolean
        get() = this in 0..59

    private val Int.isValidSecondValue: Boolean
        get() = this in 0..59
}
