/*
 * A countdown view that shows the hours, minutes and seconds remaining and saves the remaining
 * time after each tick, so a new instance resumes where the last one stopped. On attach it reads
 * the saved time through TimeRemainingStore and starts a one-second CountDownTimer from it. Each
 * tick splits the millis with FromMillis into the TimerDisplayView digits and writes the value
 * back, and detach cancels the timer. The stored value starts at 60 minutes when nothing is saved
 * and never resumes below 5 minutes.
 */
package com.jalrirel.android.premiumsell.internal.ui.downsell.timer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.squareup.moshi.JsonClass
import org.kodein.di.instance

internal class PremiumTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_premium_timer, this)
    }

    private val persistenceService by dependencyProvider.instance<PersistenceService>()

    /**
     * A new Impl is built on each access. It holds no state of its own, so every instance reads
     * and writes the same persisted key.
     */
    private val timeRemainingStore: TimeRemainingStore.Impl get() = TimeRemainingStore.Impl(persistenceService)

    private val timerDisplayView: TimerDisplayView
        get() = findViewById(R.id.timer_display_view)

    /**
     * Example: 3,725,000 ms gives hours 1, minutesPart 2 (125,000 / 60,000) and secondsPart 5
     * (5,000 / 1,000). The display setters throw for hours above 12 and for minutes or seconds
     * above 59.
     */
    private fun refreshFromCountdown(millisToCountDownFrom: Int) {
        with(FromMillis) {
            timerDisplayView.seconds = millisToCountDownFrom.secondsPart
            timerDisplayView.minutes = millisToCountDownFrom.minutesPart
            timerDisplayView.hours = millisToCountDownFrom.hours
        }
        timeRemainingStore.reportTimeRemaining(millisToCountDownFrom)
    }

    private var timer: CountDownTimer? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts from the stored value, which is at least five minutes, so each attach restarts a
        // finished or nearly finished countdown at five minutes.
        timer = object : SimpleTimer(timeRemainingStore.currentTimeRemaining.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                refreshFromCountdown(millisUntilFinished.toInt())
            }
        }

        timer?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the ticks, and with them the persisted writes, once the view
        // leaves the window; the next attach makes a fresh timer.
        timer?.apply { cancel() }
        timer = null
        super.onDetachedFromWindow()
    }

    /**
     * Ticks every 1,000 ms. onFinish is final and empty, so nothing happens when the count reaches
     * zero.
     */
    abstract class SimpleTimer(totalTime: Long) : CountDownTimer(totalTime, 1000) {
        final override fun onFinish() {}
    }

    interface TimeRemainingStore {
        val currentTimeRemaining: Int

        fun reportTimeRemaining(remainingTime: Int)

        class Impl(private val persistenceService: PersistenceService) : TimeRemainingStore {

            private val savedTime: Int
                get() = persistenceService.getSingle(PersistenceKeyProvider.savedTime, WrappedTime::class.java)?.value
                    ?: Defaults.startingTime

            private fun setSavedTime(time: Int) {
                persistenceService.setSingle(PersistenceKeyProvider.savedTime, time.wrapped(), WrappedTime::class.java)
            }

            // Example: a saved 30,000 ms resumes as 300,000 ms, while a saved 1,200,000 ms resumes
            // unchanged.
            override val currentTimeRemaining: Int
                get() = savedTime.coerceAtLeast(Defaults.refreshTime)

            override fun reportTimeRemaining(remainingTime: Int) {
                setSavedTime(remainingTime)
            }

            private object Defaults {
                /**
                 * 60 min converted to millis
                 */
                private const val defaultTimerStartMin = 60
                const val startingTime = defaultTimerStartMin * 60000

                /**
                 * 5 min converted to millis
                 */
                private const val defaultTimerRefreshMin = 5
                const val refreshTime = defaultTimerRefreshMin * 60000
            }

            private object PersistenceKeyProvider {
                const val savedTime = "StartTimePersistenceKey"
            }

            @JsonClass(generateAdapter = true)
            data class WrappedTime(val value: Int)

            private fun Int.wrapped() = WrappedTime(this)
        }
    }

    /**
     * Extension properties for determining how many hours, minutes, and seconds are left in a [Int] millisecond amount.
     *
     * These can be used to make the conversion from [Int] millisecond values to valid clock digits.
     */
    object FromMillis {
        /**
         * 3.6M milliseconds in an hour
         */
        private const val millisToHoursDivisor = 3600000

        /**
         * 60k milliseconds in a minute makes this conversion accurate
         */
        private const val millisToMinutesDivisor = 60000

        /**
         * 1k milliseconds in a second makes this conversion accurate
         */
        private const val millisToSecondsDivisor = 1000

        val Int.hours: Int
            get() = this / millisToHoursDivisor
        val Int.minutesPart
            get() = this % millisToHoursDivisor / millisToMinutesDivisor
        val Int.secondsPart
            get() = this % millisToHoursDivisor % millisToMinutesDivisor / millisToSecondsDivisor
    }
}
