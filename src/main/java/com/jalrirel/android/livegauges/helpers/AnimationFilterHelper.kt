/*
 * Turns raw gauge readings into a smoothed 0..1 progress value. inputRange or inputCenterMiddle
 * clamps and normalizes a reading. appendToAverage optionally blends it with the last stored value
 * and keeps it in a window of at most runningCount entries. optionalWrite then averages the window
 * and pushes the result to progressVariable, which progressStream exposes. The window and
 * lastAnimatedAverage persist across calls, so each input shifts later averages.
 */
package com.jalrirel.android.livegauges.helpers

import com.jalrirel.android.framework.LateVariable
import io.reactivex.Flowable
import kotlin.math.abs

class AnimationFilterHelper(
    private val runningCount: Int,
    private val ignoreWithin: Float,
    private val min: Float,
    private val max: Float,
    private val smoothingFilterFactor: Float?,
) {
    /**
     * Null when no smoothingFilterFactor was given, and then values enter the window unfiltered.
     */
    private val animationSmoothingFilter by lazy {
        smoothingFilterFactor?.let { filterFactor ->
            AnimationSmoothingFilter(filterFactor)
        }
    }
    private val progressVariable = LateVariable(0f)
    /**
     * Starts at 0, so nothing is published until an average differs from 0 by more than
     * ignoreWithin.
     */
    private var lastAnimatedAverage = 0f
    private val runningValues = mutableListOf<Float>()
    private fun setProgress(value: Float) {
        progressVariable.value = value
    }
    private fun appendToAverage(innerProgress: Float): Float? {
        var append = innerProgress
        val animationSmoothingFilter = animationSmoothingFilter
        // Blends with the last stored value, which is already filtered, rather than with the
        // previous raw input, and the first value is stored as given. With factor 0.8, last 0.5
        // and input 1.0, the stored value is 0.2 * 1.0 + 0.8 * 0.5 = 0.6.
        if (runningValues.size > 0 && animationSmoothingFilter != null) {
            append = animationSmoothingFilter.getFilteredValue(
                append,
                runningValues.last()
            )
        }
         // Dropping the oldest entry before adding keeps the window at runningCount values.
         if (runningValues.size >= runningCount) {
            runningValues.removeAt(0)
        }
        runningValues.add(append)
        return optionalWrite()
    }

    // Publishes the running average only when it moved by more than ignoreWithin.
    private fun optionalWrite(): Float? {
        val averageOfAllValues = runningValues.average().toFloat()
        return if (abs(averageOfAllValues - lastAnimatedAverage) > ignoreWithin) {
            lastAnimatedAverage = averageOfAllValues
            setProgress(lastAnimatedAverage)
            lastAnimatedAverage
        } else {
            null
        }
    }
    val progressStream: Flowable<Float>
        get() = progressVariable.asFlowable().hide()
    fun inputCenterMiddle(level: Float) {
        val average = when {
            level > max -> 1f
            level < min -> 0f
            else -> {
                // The midpoint of the range maps to 0.5: with min = -10 and max = 10, range is 20,
                // so 5 gives (5 + 10) / 20 = 0.75.
                val range = max + abs(min)
                (level + range / 2) / range
            }
        }
        appendToAverage(average)
    }

    /**
     * Maps min..max onto 0..1 and clamps values outside it. With min = 0 and max = 8000, 2000
     * gives 0.25.
     */
    fun inputRange(level: Float) {
        val average = when {
            level > max -> 1f
            level < min -> 0f
            else -> {
                val range = max - min
                (level - min) / range
            }
        }
        appendToAverage(average)
    }



    class AnimationSmoothingFilter(private val filterFactor: Float) {
        fun getFilteredValue(input: Float, lastValue: Float): Float {
            // A factor of 0 passes the input through, and 1 keeps the last value.
            return (1 - filterFactor) * input + lastValue * filterFactor
        }
    }

    companion object {
        fun create(runningCount: Int, ignoreWithin: Float, min: Float, max: Float, smoothingFilterFactor: Float? = null): AnimationFilterHelper {
            return AnimationFilterHelper(
                runningCount = runningCount,
                ignoreWithin = ignoreWithin,
                min = min,
                max = max,
                smoothingFilterFactor = smoothingFilterFactor,
            )
        }
    }
}
