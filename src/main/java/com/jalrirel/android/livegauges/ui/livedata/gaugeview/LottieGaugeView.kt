/*
 * Draws a gauge as a Lottie dial animation with five numeric tick labels placed on a circle around
 * it. On each value update the PID's min, max and the reading are converted to the gauge's display
 * unit. The converted range labels the ticks, and the reading is mapped to a 0..1 animation
 * progress. The dial and label circle are sized from the container's current size each time.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig
import com.jalrirel.android.utils.UnitConversion
import com.jalrirel.two.R

class LottieGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseCustomView(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.view_gauge_lottie, this)
    }

    private val titleText: TextView
        get() = findViewById(R.id.gauge_lottie_animation_title_text)

    private val animationView: LottieAnimationView
        get() = findViewById(R.id.gauge_lottie_animation_view)

    private val animationContainer: RelativeLayout
        get() = findViewById(R.id.gauge_lottie_animation_container)

    private val lottieConstraintLayout: ConstraintLayout
        get() = findViewById(R.id.lottie_animation_constraint_layout)

    /**
     * Five labels, from the range minimum through three evenly spaced points to the maximum.
     */
    private val tickMarkText1: TextView
        get() = findViewById(R.id.tick_mark_text1)
    private val tickMarkText2: TextView
        get() = findViewById(R.id.tick_mark_text2)
    private val tickMarkText3: TextView
        get() = findViewById(R.id.tick_mark_text3)
    private val tickMarkText4: TextView
        get() = findViewById(R.id.tick_mark_text4)
    private val tickMarkText5: TextView
        get() = findViewById(R.id.tick_mark_text5)

    /**
     * Sizes come from the container's current width and height, so they reflect the most recent
     * layout pass; a container 460 px tall gives a dial 322 px tall and a label radius of 200 px.
     */
    private fun adjustTickMarkTextRadius() {
        (animationView.layoutParams as RelativeLayout.LayoutParams).apply {
            width = (animationContainer.width * 0.7).toInt()
            height = (animationContainer.height * 0.7).toInt()
            animationView.layoutParams = this
        }

        val radius = (animationContainer.height / 2.3).toInt()

        // Places the tick mark labels on a circle around the dial container
        ConstraintSet().apply {
            clone(lottieConstraintLayout)
            // ConstraintLayout measures circle angles clockwise from the top. The labels sit at
            // 216, 288, 0, 72 and 144 degrees, 72 degrees apart, leaving the bottom of the circle
            // empty.
            constrainCircle(R.id.tick_mark_text1, R.id.gauge_lottie_animation_container, radius, 180 + 36F)

            constrainCircle(R.id.tick_mark_text2, R.id.gauge_lottie_animation_container, radius, 180 + 36F + 72F)

            constrainCircle(R.id.tick_mark_text3, R.id.gauge_lottie_animation_container, radius, 0F)

            constrainCircle(R.id.tick_mark_text4, R.id.gauge_lottie_animation_container, radius, 72F)

            constrainCircle(R.id.tick_mark_text5, R.id.gauge_lottie_animation_container, radius, 144F)

            applyTo(lottieConstraintLayout)
        }
    }

    private fun setTickMarkText(min: Double, max: Double) {
        val minInt = min.toInt()
        val maxInt = max.toInt()

        // With min 0 and max 8000 the interval is 2000, giving labels 0, 2k, 4k, 6k and 8k.
        val interval = (max - min) / 4.0

        val interval1Value = (min + interval).toInt()
        val interval2Value = ((min + max) / 2.0).toInt()
        val interval3Value = (max - interval).toInt()

        // Integer division drops the remainder, so 1500 shows as "1k" and 2999 as "2k". Values
        // under 1000, including negatives, print as plain integers.
        fun Int.correctValue(): String {
            return if (this >= 1000) {
                "${this / 1000}k"
            } else {
                this.toString()
            }
        }
        tickMarkText1.text = minInt.correctValue()
        tickMarkText2.text = interval1Value.correctValue()
        tickMarkText3.text = interval2Value.correctValue()
        tickMarkText4.text = interval3Value.correctValue()
        tickMarkText5.text = maxInt.correctValue()
    }

    private fun toTitle(gauge: GaugesConfig.Gauge): String {
        return gauge.pid.pidName + " (" + gauge.unit.displayName + ")"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The dial animation is loaded from assets each time the view is attached, before any
        // progress is set on it.
        animationView.setAnimation("generic_dial.json")
    }

    private fun getLottieProgressValue(value: Double, min: Double, max: Double): Float {
        // Readings outside the range are pinned to the ends. For example, with min 0 and max 8000,
        // 2000 gives 0.25 and 9000 gives 1.
        return when {
            value > max -> 1f
            value < min -> 0f
            else -> (value - min) / (max - min)
        }.toFloat()
    }

    fun setGaugeValue(value: Double, gauge: GaugesConfig.Gauge) {
        titleText.text = toTitle(gauge)

        // min & max
        val converter = UnitConversion.getConverter(gauge.pid.unitReturned, gauge.unit)
        val minValue = converter.convert(gauge.pid.minValue)
        val maxValue = converter.convert(gauge.pid.maxValue)

        // value
        val targetValue = converter.convert(value)

        // Tick marks
        setTickMarkText(minValue, maxValue)
        adjustTickMarkTextRadius()

        // Lottie value
        val progress = getLottieProgressValue(targetValue, minValue, maxValue)
        animationView.progress = progress
    }
}
