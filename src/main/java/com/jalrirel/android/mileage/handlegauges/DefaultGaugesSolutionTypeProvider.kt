/*
 * Chooses what to do with new gauge readings. The inputs are wrapped in a NewGaugesContext, each
 * GaugesSolution is asked in list order whether it applies, and the first match builds the result.
 */
package com.jalrirel.android.mileage.handlegauges

import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage

object DefaultGaugesSolutionTypeProvider: GaugesSolutionTypeProvider {
    private val gaugeSolutionList: List<GaugesSolution> = listOf(
        CheckGaugeDiff,
        FirstTimeNoGauges,
        FirstTimeWithGauges,
        MayNotSupportGauges,
        NeedsRecalibration,
        PossibleMalfunction
    )

    /**
     * first throws NoSuchElementException if no solution's shouldSolve returns true, and when
     * several match, the earlier one in the list wins.
     */
    override fun getSolutionType(vin: String, previousMileage: Mileage?, newGauges: List<Gauge>): GaugesSolutionType =
        NewGaugesContext(
            vin = vin,
            oldMileage = previousMileage,
            newGauges = newGauges
        ).let { context ->
            gaugeSolutionList.first { it.shouldSolve(context) }.getGaugeSolutionType(context)
        }
}
