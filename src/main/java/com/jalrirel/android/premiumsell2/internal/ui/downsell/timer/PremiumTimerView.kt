/*
 * Shows a countdown that resumes from a remaining time saved through PersistenceService, shows it
 * as hours, minutes and seconds, and saves it again on every tick. Attaching to a window reads the
 * saved time, raised to at least five minutes, and starts a one-second SimpleTimer. Each tick
 * splits the remaining milliseconds with FromMillis, pushes the parts to TimerDisplayView and
 * writes the same value back. Detaching cancels the timer, so a later attach starts a fresh timer
 * from the last saved tick. If nothing is saved, the stored time defaults to one hour.
 */
package com.jalrirel.android.premiumsell2.internal.ui.downsell.timer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.FrameLayout

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell2.R
import com.squareup.moshi.JsonClass

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

import kotlin.math.max

internal class PremiumTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_premium_timer, this)
    }

    private val diAware = object: DIAware {
        override val di: DI by closestDI(context)
    }

    private val persistence by diAware.instance<PersistenceService>()

    private var timer: CountDownTimer? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The start value is max(saved, 300000); for example, a saved 120000 ms restarts the
        // countdown at five minutes.
        val current = timeRemainingStore.currentTimeRemaining
        timer = object : SimpleTimer(current.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                refreshFromCountdown(millisUntilFinished.toInt())
            }
        }
        timer?.start()
    }

    /**
     * Cancelling here stops ticks that would update a view no longer on screen and save time while
     * hidden.
     */
    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    /**
     * The order of the setters does not matter, but the save must happen on each tick so that a
     * re-attach resumes from here. TimerDisplayView requires hours below 13.
     */
    private fun refreshFromCountdown(millis: Int) {
        timerDisplayView.setSeconds(FromMillis.getSecondsPart(millis))
        timerDisplayView.setMinutes(FromMillis.getMinutesPart(millis))
        timerDisplayView.setHours(FromMillis.getHours(millis))
        timeRemainingStore.reportTimeRemaining(millis)
    }

    /**
     * A new Impl is built on every access and holds no state of its own, so the time that survives
     * is the one in persistence.
     */
    private val timeRemainingStore: TimeRemainingStore.Impl
        get() = TimeRemainingStore.Impl(persistence)

    private val timerDisplayView: TimerDisplayView
        get() = findViewById(R.id.timer_display_view)

    // Ticks once per second.
    abstract class SimpleTimer(millis: Long): CountDownTimer(millis, 1000) {
        // Finishing does nothing extra, so the display keeps the last tick's digits.
        final override fun onFinish() {}
    }

    object TimeRemainingStore {

        class Impl(private val persistenceService: PersistenceService) {

            // Resumes from the saved time, but never below five minutes.
            val currentTimeRemaining: Int
                get() = max(savedTime, 5 * 60 * 1000)

            fun reportTimeRemaining(timeRemaining: Int) {
                savedTime = timeRemaining
            }

            private var savedTime: Int
                get() = persistenceService.getSingle(StartTimePersistenceKey, WrappedTime::class.java)?.value ?: 60 * 60 * 1000
                set(value) = persistenceService.setSingle(StartTimePersistenceKey, value.wrapped(), WrappedTime::class.java)

            @JsonClass(generateAdapter = true)
            data class WrappedTime(val value: Int)

            private fun Int.wrapped(): WrappedTime = WrappedTime(this)

            companion object {
                private const val StartTimePersistenceKey = "StartTimePersistenceKey"
            }

        }

    }

    /**
     * For example, 3725000 ms gives 1 hour, (125000 / 60000) = 2 minutes and (5000 / 1000) = 5
     * seconds.
     */
    object FromMillis {

        private const val MS_PER_HOUR = 60 * 60 * 1000

        private const val MS_PER_MINUTE = 60 * 1000

        private const val MS_PER_SECOND = 1000

        fun getHours(millis: Int) = millis / MS_PER_HOUR

        fun getMinutesPart(millis: Int) = millis % MS_PER_HOUR / MS_PER_MINUTE

        fun getSecondsPart(millis: Int) = millis % MS_PER_HOUR % MS_PER_MINUTE / MS_PER_SECOND

    }

}
