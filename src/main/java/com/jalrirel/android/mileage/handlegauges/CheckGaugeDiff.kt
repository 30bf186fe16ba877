/*
 * Compares a vehicle's newest gauge readings with the readings stored on its previous mileage and
 * turns the difference into a solution type. shouldSolve accepts only contexts that have both
 * previous and current gauges. getGaugeSolutionType then runs diff and maps the private
 * GaugesDiffResponse onto one of three results: DoNothing, AskForRecalibration with the
 * RECALIBRATE prompt, or CreateMileageFromGauges.
 */
package com.jalrirel.android.mileage.handlegauges

import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.utils.UnitConverter
import kotlin.math.pow
import kotlin.math.roundToInt

internal object CheckGaugeDiff: GaugesSolution {
    // A new gauge reading at this value triggers recalibration instead of a mileage update
    private val maxMileage = 2.0.pow(16).toInt()

    private fun diff(newGaugesContext: NewGaugesContext): GaugesDiffResponse {
        val diffedGauges = Gauge.matchingSet(oldGauges = newGaugesContext.requireOldGauges(), newGauges = newGaugesContext.newGauges)

        var zeroedUnitsByType = false
        var malfunctioned = false

        for( (oldGauge, newGauge) in diffedGauges) {
            // A reading equal to maxMileage (2^16 = 65536 km) marks a malfunction and requests a
            // recency check. The loop keeps going, so a later pair with a positive diff still
            // wins.
            if(newGauge.valueInKilometers == maxMileage) {
                zeroedUnitsByType = true
                malfunctioned = true
            } else {
                val diff = newGauge.valueInKilometers - oldGauge.valueInKilometers
                // A reading lower than the old one only flags a malfunction; it does not end the
                // loop.
                if(diff < 0) malfunctioned = true
                // The first pair whose reading grew returns at once, and later pairs are never
                // checked. Example: old 1000 km and new 1016 km give 16 km, about 9.94 mi, rounded
                // to 10 and added to the previous mileage value.
                if(diff > 0) {
                    val relevantMileageUpdateKm = diff
                    val relevantMileageUpdateMi = UnitConverter.KilometersToMiles.convert(relevantMileageUpdateKm.toDouble()).roundToInt()
                    return GaugesDiffResponse.CanCreateMileage(newGauge.source, newGaugesContext.requireOldMileage().value + relevantMileageUpdateMi, newGaugesContext.newGauges)
                }
            }
        }

        // Reached only when no reading grew. Any malfunction asks for recalibration, with the
        // recency flag true only if some reading hit maxMileage; otherwise nothing changed.
        return when {
            malfunctioned -> GaugesDiffResponse.Recalibrate(zeroedUnitsByType)
            else -> GaugesDiffResponse.NoChange
        }
    }

    override fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean = newGaugesContext.hasPreviousGauges && newGaugesContext.hasCurrentGauges

    override fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType = diff(newGaugesContext).let {
        when (it) {
            is GaugesDiffResponse.NoChange -> GaugesSolutionType.DoNothing
            is GaugesDiffResponse.Recalibrate -> GaugesSolutionType.AskForRecalibration(
                checkForRecency = it.shouldCheckRecency,
                previousMileage = newGaugesContext.oldMileage,
                vin = newGaugesContext.vin,
                gauges = newGaugesContext.newGauges,
                promptType = MileageEngagementService.MileageUpdatePromptType.RECALIBRATE
            )
            is GaugesDiffResponse.CanCreateMileage -> GaugesSolutionType.CreateMileageFromGauges(
                value = it.newMileageValue,
                diffedGaugeSource = it.source,
                gauges = it.newGauges
            )
        }
    }

    /**
     * Result of diff. Recalibrate's flag becomes checkForRecency in the AskForRecalibration it is
     * mapped to.
     */
    sealed class GaugesDiffResponse {
        data class Recalibrate(val shouldCheckRecency: Boolean): GaugesDiffResponse()
        data class CanCreateMileage(
            val source: Mileage.Source,
            val newMileageValue: Int,
            val newGauges: List<Gauge>
        ): GaugesDiffResponse()
        object NoChange: GaugesDiffResponse()
    }
}
