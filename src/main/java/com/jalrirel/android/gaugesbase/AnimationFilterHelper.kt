package com.jalrirel.android.gaugesbase

import com.jalrirel.android.ralretor.LateVariable

import io.reactivex.rxjava3.core.Flowable


import kotlin.math.abs

/**
 * A helper class that filters inputs and normalizes values for use in gauge rendering of values.
 *
 * @param runningCount The amount of sample values to keep for the running average
 * @param ignoreWithin The amount that the current value must change before the listener fires
 * @param min The lowest expected input value
 * @param max The highest expected input value
 * @param smoothingFilterFactor (optional) The amount of smoothing to apply to gauge movement
 */
class AnimationFilterHelper constructor(
    private val runningCount: Int,
    private val ignoreWithin: Float,
    private val min: Float,
    private val max: Float,
    private val smoothingFilterFactor: Float?
) {

    companion object {
        fun create(
            runningCount: Int,
            ignoreWithin: Float,
            min: Float,
            max: Float,
            smoothingFilterFactor: Float? = null
        ) = AnimationFilterHelper(runningCount, ignoreWithin, min, max, smoothingFilterFactor)
    }

    private var lastAnimatedAverage: Float = 0.0f

    /**
     * Null when no factor was given, which turns smoothing off.
     */
    private val animationSmoothingFilter by lazy {
        smoothingFilterFactor?.run { AnimationSmoothingFilter(this) }
    }

    private val progressVariable = LateVariable(0f)
    private val runningValues = mutableListOf<Float>()

    /**
     * Appends a new value to the running average list. The value is passed through the configured
     * filtering, and the new average is sent to [setProgress] when it moved by more than [ignoreWithin]
     */
    private fun appendToAverage(value: Float): Float? {
        val filteredValue =
            if (runningValues.size > 0 && animationSmoothingFilter != null) {
                animationSmoothingFilter!!.getFilteredValue(value, runningValues.last())
            } else {
                value
            }
        // Keeps at most runningCount samples, dropping the oldest first. runningCount must be at
        // least 1, or removeAt(0) runs on an empty list.
        if (runningValues.size >= runningCount) {
            runningValues.removeAt(0)
        }
        runningValues.add(filteredValue)
        return optionalWrite()
    }

    private fun optionalWrite(): Float? {
        val value = runningValues.average().toFloat()
        // The change must strictly exceed ignoreWithin. lastAnimatedAverage starts at 0, so with
        // ignoreWithin 0.01 a first average of 0.005 is never published.
        return if (abs(value - lastAnimatedAverage) > ignoreWithin) {
            lastAnimatedAverage = value
            setProgress(value)
            value
        } else {
            null
        }
    }

    /**
     * A stream that will emit the averaged progress value, normalized from the [min]..[max] input range
     */
    val progressStream: Flowable<Float> get() = progressVariable.asFlowable().hide()

    /**
     * Configures dynamic symmetric input range, where negative values must exist in order to
     * represent the gauge properly
     */
    fun inputCenterMiddle(input: Float) {
        // Inputs outside min..max are clamped to 0 or 1.
        val progress: Float = if (input > max) {
            1f
        } else if (input < min) {
            0f
        } else {
            // With min -10 and max 10, totalRange is 20. Input 0 gives (10 + 0) / 20 = 0.5, and
            // input -10 gives 0.
            val totalRange = abs(min) + max
            val translatedInput = totalRange / 2 + input
            translatedInput / totalRange
        }
        appendToAverage(progress)
    }

    /**
     * Configures dynamic range of positive values only
     */
    fun inputRange(input: Float) {
        val progress: Float = if (input > max) {
            1f
        } else if (input < min) {
            0f
        } else {
            // With min 0 and max 100, input 25 gives 0.25.
            val totalRange = max - min
            (input - min) / totalRange
        }
        appendToAverage(progress)
    }

    private fun setProgress(progress: Float) {
        progressVariable.value = progress
    }

    /**
     * A helper class for reducing the swing of gauges.
     *
     * @param filterFactor The amount of smoothing to apply
     */
    class AnimationSmoothingFilter(private val filterFactor: Float) {

        fun getFilteredValue(input: Float, last: Float): Float {
            return (1f - filterFactor) * input + last * filterFactor
        }
    }
}
