/*
 * Decides what to do when both earlier and new gauge readings exist, by comparing gauges that
 * Gauge.matchingSet pairs up. diff turns those pairs into a private GaugesDiffResponse: the first
 * pair whose reading grew yields a new mileage value. Otherwise a drop or rollover asks for
 * recalibration, and otherwise nothing changes. getGaugeSolutionType maps that response to a
 * GaugesSolutionType, and shouldSolve limits the object to contexts that have both previous and
 * current gauges.
 */
package com.jalrirel.android.mileage.internal

import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.handlegauges.GaugesSolution
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionType
import com.jalrirel.android.mileage.handlegauges.NewGaugesContext
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.utils.UnitConverter

import kotlin.math.pow
import kotlin.math.roundToInt

internal object CheckGaugeDiff : GaugesSolution {
    // A gauge reading of 2^16 is treated as a rollover
    private val maxMileage = 2.0.pow(16).toInt()

    private fun diff(newGaugesContext: NewGaugesContext): GaugesDiffResponse {
        val previousGauges = newGaugesContext.requireOldGauges()
        val currentGauges = newGaugesContext.newGauges

        var shouldRecalibrate = false
        var shouldCheckRecency = false

        Gauge.matchingSet(previousGauges, currentGauges).forEach { matches ->
            val previousGauge = matches.first
            val currentGauge = matches.second
            if (currentGauge.valueInKilometers == maxMileage) {
                // we rolled over, the current number can be anything.
                shouldRecalibrate = true
                shouldCheckRecency = true
                // This only ends the current lambda call, so the loop moves on to the next pair
                // and a later pair can still produce a mileage.
                return@forEach
            } else {
                val diff = currentGauge.valueInKilometers - previousGauge.valueInKilometers
                // A falling reading is only flagged here. The loop keeps going, and a later pair
                // whose reading rose still returns a mileage instead of a recalibration.
                if (diff < 0) {
                    shouldRecalibrate = true
                }
                // The first pair with a positive difference decides the result at once, and this
                // is the only path that reaches requireOldMileage.
                if (diff > 0) {
                    // The kilometer difference is converted, rounded to the nearest whole number
                    // with halves rounding up, and added to the old value. For example, an old
                    // value of 5000 and a converted 9.5 give 5010.
                    val milesTraveled =
                        UnitConverter.KilometersToMiles.convert(diff.toDouble()).roundToInt()
                    val newMileageValue = newGaugesContext.requireOldMileage().value + milesTraveled

                    return GaugesDiffResponse.CanCreateMileage(
                        source = currentGauge.source,
                        newMileageValue = newMileageValue,
                        newGauges = newGaugesContext.newGauges
                    )
                }
            }
        }
        // Reached only when no pair grew. Any drop or rollover asks for recalibration and carries
        // whether a rollover was seen; equal readings, or no pairs at all, give NoChange.
        return if (shouldRecalibrate) {
            GaugesDiffResponse.Recalibrate(shouldCheckRecency = shouldCheckRecency)
        } else {
            GaugesDiffResponse.NoChange
        }
    }

    override fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType {
        return when (val result = diff(newGaugesContext)) {
            GaugesDiffResponse.NoChange -> GaugesSolutionType.DoNothing
            is GaugesDiffResponse.Recalibrate -> GaugesSolutionType.AskForRecalibration(
                checkForRecency = result.shouldCheckRecency,
                previousMileage = newGaugesContext.oldMileage,
                vin = newGaugesContext.vin,
                gauges = newGaugesContext.newGauges,
                promptType = MileageEngagementService.MileageUpdatePromptType.RECALIBRATE
            )
            is GaugesDiffResponse.CanCreateMileage -> GaugesSolutionType.CreateMileageFromGauges(
                value = result.newMileageValue,
                diffedGaugeSource = result.source,
                gauges = result.newGauges
            )
        }
    }

    override fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean {
        return newGaugesContext.run {
            hasPreviousGauges && hasCurrentGauges
        }
    }

    sealed class GaugesDiffResponse {
        object NoChange : GaugesDiffResponse()
        data class Recalibrate(val shouldCheckRecency: Boolean) : GaugesDiffResponse()
        data class CanCreateMileage(
            val source: Mileage.Source,
            val newMileageValue: Int,
            val newGauges: List<Gauge>
        ) :
            GaugesDiffResponse()
    }
}
