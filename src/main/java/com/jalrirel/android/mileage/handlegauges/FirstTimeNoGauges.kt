/*
 * Handles a vehicle that has neither a previous mileage nor current gauge readings by asking for a
 * first mileage with the FIRST_TIME_NO_INDICATORS prompt.
 */
package com.jalrirel.android.mileage.handlegauges

import com.jalrirel.android.mileage.engagement.MileageEngagementService

internal object FirstTimeNoGauges: GaugesSolution {
    override fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean =
        !newGaugesContext.hasPreviousMileage && !newGaugesContext.hasCurrentGauges

    /**
     * No recency check is requested. The context's previous mileage and gauges are passed through
     * unchanged, so previousMileage is whatever the context holds for a vehicle with no previous
     * mileage.
     */
    override fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType.AskForRecalibration =
        GaugesSolutionType.AskForRecalibration(
            checkForRecency = false,
            previousMileage = newGaugesContext.oldMileage,
            vin = newGaugesContext.vin,
            gauges = newGaugesContext.newGauges,
            promptType = MileageEngagementService.MileageUpdatePromptType.FIRST_TIME_NO_INDICATORS
        )
}
