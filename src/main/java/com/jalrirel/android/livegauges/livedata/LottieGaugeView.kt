/*
 * A custom FrameLayout that inflates a Lottie dial layout and shows one converted reading on it.
 * setGaugeValue converts the PID's range and the reading into the gauge's chosen unit, writes five
 * evenly spaced tick labels, resizes the dial and places the labels on a circle around it. It then
 * maps the reading to animation progress between 0 and 1. Child views are looked up by id on every
 * access rather than cached, so they resolve only after the init block has inflated the layout.
 */
package com.jalrirel.android.livegauges.livedata

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import com.jalrirel.android.utils.UnitConversion
import com.jalrirel.two.R

class LottieGaugeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  private val titleText: TextView get() = findViewById(R.id.gauge_lottie_animation_title_text)
  private val tickMarkText1: TextView get() = findViewById(R.id.tick_mark_text1)
  private val tickMarkText2: TextView get() = findViewById(R.id.tick_mark_text2)
  private val tickMarkText3: TextView get() = findViewById(R.id.tick_mark_text3)
  private val tickMarkText4: TextView get() = findViewById(R.id.tick_mark_text4)
  private val tickMarkText5: TextView get() = findViewById(R.id.tick_mark_text5)
  private val animationView: LottieAnimationView get() = findViewById(R.id.gauge_lottie_animation_view)
  private val animationContainer: RelativeLayout get() = findViewById(R.id.gauge_lottie_animation_container)
  private val lottieConstraintLayout: ConstraintLayout get() = findViewById(R.id.lottie_animation_constraint_layout)

  init {
    inflate(context, R.layout.view_gauge_lottie, this)
  }

  // Shrinks the dial to 70% of its container and places the tick labels on a circle around it
  private fun adjustTickMarkTextRadius() {
    // Reads the container's current size, so before the container has been laid out its width and
    // height are 0 and the dial gets zero size.
    val lottieAnimationViewWidth = (animationContainer.width * 0.7).toInt()
    val lottieAnimationViewHeight = (animationContainer.height * 0.7).toInt()
    val params = animationView.layoutParams as RelativeLayout.LayoutParams
    params.width = lottieAnimationViewWidth
    params.height = lottieAnimationViewHeight
    animationView.layoutParams = params

    // The radius is the container height divided by 2.3; for example, a 460px tall container gives
    // a 200px radius.
    val viewRadius = (animationContainer.height / 2.3).toInt()
    val constraintLayout = ConstraintSet()
    constraintLayout.clone(lottieConstraintLayout)
    // The angles step by 72 degrees, so label 3 sits at 0 degrees with labels 1 and 2 before it
    // and labels 4 and 5 after it.
    constraintLayout.constrainCircle(R.id.tick_mark_text1, R.id.gauge_lottie_animation_container, viewRadius, 216f)
    constraintLayout.constrainCircle(R.id.tick_mark_text2, R.id.gauge_lottie_animation_container, viewRadius, 288f)
    constraintLayout.constrainCircle(R.id.tick_mark_text3, R.id.gauge_lottie_animation_container, viewRadius, 0f)
    constraintLayout.constrainCircle(R.id.tick_mark_text4, R.id.gauge_lottie_animation_container, viewRadius, 72f)
    constraintLayout.constrainCircle(R.id.tick_mark_text5, R.id.gauge_lottie_animation_container, viewRadius, 144f)
    constraintLayout.applyTo(lottieConstraintLayout)
  }

  private fun setTickMarkText(minValue: Double, maxValue: Double) {
    val numA = minValue.toInt()
    // These are the quarter points of the range, truncated to Int; for example, min 0 and max 8000
    // give 0, 2000, 4000, 6000 and 8000.
    val numB = (minValue + ((maxValue - minValue) / 4.0)).toInt()
    val numC = ((minValue + maxValue) / 2.0).toInt()
    val numD = (maxValue - ((maxValue - minValue) / 4.0)).toInt()
    val numE = maxValue.toInt()
    // Values of 1000 or more show as whole thousands using integer division, so 6500 becomes 6k;
    // negative values never take the k form.
    tickMarkText1.text = if (numA >= 1000) "${numA / 1000}k" else numA.toString()
    tickMarkText2.text = if (numB >= 1000) "${numB / 1000}k" else numB.toString()
    tickMarkText3.text = if (numC >= 1000) "${numC / 1000}k" else numC.toString()
    tickMarkText4.text = if (numD >= 1000) "${numD / 1000}k" else numD.toString()
    tickMarkText5.text = if (numE >= 1000) "${numE / 1000}k" else numE.toString()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The animation asset is loaded when the view is attached to the window, not in init.
    animationView.setAnimation("generic_dial.json")
  }

  private fun GaugesConfig.Gauge.toTitle(): String {
    return "${pid.pidName} (${unit.displayName})"
  }

  fun setGaugeValue(value: Double, gauge: GaugesConfig.Gauge) {
    titleText.text = gauge.toTitle()
    // The minimum, maximum and reading all go through the same converter, so progress is worked
    // out in a single unit.
    val converter = UnitConversion.getConverter(gauge.pid.unitReturned, gauge.unit)
    val minValue = converter.convert(gauge.pid.minValue)
    val maxValue = converter.convert(gauge.pid.maxValue)
    val newPidValue = converter.convert(value)

    setTickMarkText(minValue, maxValue)
    adjustTickMarkTextRadius()

    val animationProgressValue = getLottieProgressValue(newPidValue, minValue, maxValue)
    animationView.progress = animationProgressValue
  }

  private fun getLottieProgressValue(pidValue: Double, min: Double, max: Double): Float {
    return when {
      // Readings outside the range are clamped to the ends; for example, min 0, max 8000 and a
      // value of 2000 give a progress of 0.25.
      pidValue > max -> 1f
      pidValue < min -> 0f
      else -> ((pidValue - min) / (max - min)).toFloat()
    }
  }
}
