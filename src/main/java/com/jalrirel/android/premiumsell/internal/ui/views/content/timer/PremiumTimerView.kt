/*
 * Shows a countdown in hours, minutes and seconds that carries on across detach and reattach. On
 * attach it reads the remaining time from a persisted store and starts a CountDownTimer. Each tick
 * splits the milliseconds into parts for TimerDisplayView and saves the new value. Detaching
 * cancels the timer, so the next attach resumes from the last saved tick. With nothing saved the
 * countdown starts at one hour.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content.timer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import org.kodein.di.instance
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.two.R
import com.squareup.moshi.JsonClass

class PremiumTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_premium_timer, this)
    }

    // Resolved from the view's dependency provider by its generic type
    private val persistenceService: PersistenceService by dependencyProvider.instance()
    /**
     * A fresh store is made on each access, which works because all of its state lives in the
     * persistence service.
     */
    private val timeRemainingStore: TimeRemainingStore.Impl
        get() = TimeRemainingStore.Impl(persistenceService)
    private val timerDisplayView: TimerDisplayView
        get() = requireViewById(R.id.timer_display_view)

    private var timer: CountDownTimer? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val remainingMillis = timeRemainingStore.getCurrentTimeRemaining()
        // Because of the five-minute floor in the store, each attach starts a countdown of at
        // least 300000 ms, even after a previous run reached zero.
        timer = object: SimpleTimer(remainingMillis.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                refreshFromCountdown(millisUntilFinished.toInt())
            }
        }.also { it.start() }
    }

    /**
     * Cancelling and clearing the field stops further ticks from touching the display or the saved
     * time once the view is off screen.
     */
    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    /**
     * Saving on every tick is what lets the next attach resume where this one stopped.
     */
    fun refreshFromCountdown(millis: Int) {
        timerDisplayView.setSeconds(FromMillis.getSecondsPart(millis))
        timerDisplayView.setMinutes(FromMillis.getMinutesPart(millis))
        timerDisplayView.setHours(FromMillis.getHours(millis))
        timeRemainingStore.reportTimeRemaining(millis)
    }

    /**
     * The second constructor argument makes onTick fire about every 1000 ms.
     */
    abstract class SimpleTimer(millis: Long): CountDownTimer(millis, 1000) {
        final override fun onFinish() {
            // Nothing happens when the countdown ends
        }
    }

    object FromMillis {
        /**
         * Example: 3725000 ms gives 1 hour, leaves 125000 ms for 2 minutes, then 5000 ms for 5
         * seconds, shown as 01:02:05.
         */
        fun getHours(millis: Int): Int = millis / 3600000

        fun getMinutesPart(millis: Int): Int = millis % 3600000 / 60000

        fun getSecondsPart(millis: Int): Int = millis % 3600000 % 60000 / 1000
    }

    interface TimeRemainingStore {
        fun reportTimeRemaining(newTimerMillis: Int)
        fun getCurrentTimeRemaining(): Int

        class Impl(
            private val persistenceService: PersistenceService
        ) : TimeRemainingStore {

            // The countdown never restarts with less than five minutes left
            override fun getCurrentTimeRemaining(): Int =
                maxOf(getSavedTime(), FIVE_MINUTES_IN_MILLIS)

            override fun reportTimeRemaining(newTimerMillis: Int) {
                setSavedTime(newTimerMillis)
            }

            /**
             * Falls back to one hour when nothing is stored under the key. The value is stored
             * wrapped in WrappedTime, whose JSON adapter writes it as an object with a single
             * value field.
             */
            fun getSavedTime(): Int =
                persistenceService.getSingle(
                    PERISTENCE_KEY,
                    WrappedTime::class.java
                )?.value ?: ONE_HOUR_IN_MILLIS

            fun setSavedTime(time: Int): Unit = persistenceService.setSingle(
                PERISTENCE_KEY,
                time.wrapped(),
                WrappedTime::class.java
            )

            @JsonClass(generateAdapter = true)
            data class WrappedTime(val value: Int)

            companion object {
                private const val PERISTENCE_KEY = "StartTimePersistenceKey"
                private const val FIVE_MINUTES_IN_MILLIS = 300000
                private const val ONE_HOUR_IN_MILLIS = 3600000
            }

            fun Int.wrapped() = WrappedTime(this)
        }
    }
}
