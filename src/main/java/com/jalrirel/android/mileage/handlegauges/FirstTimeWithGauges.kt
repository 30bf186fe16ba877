/*
 * Handles a vehicle that has no previous mileage but does have current gauge readings by asking
 * for a first mileage with the FIRST_TIME_INDICATORS prompt.
 */
package com.jalrirel.android.mileage.handlegauges

import com.jalrirel.android.mileage.engagement.MileageEngagementService

internal object FirstTimeWithGauges: GaugesSolution {
    override fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean =
        !newGaugesContext.hasPreviousMileage && newGaugesContext.hasCurrentGauges

    /**
     * Nothing older exists to diff against, so the new gauges are attached to the prompt instead
     * of producing a mileage, and no recency check is requested.
     */
    override fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType.AskForRecalibration =
        GaugesSolutionType.AskForRecalibration(
            checkForRecency = false,
            previousMileage = newGaugesContext.oldMileage,
            vin = newGaugesContext.vin,
            gauges = newGaugesContext.newGauges,
            promptType = MileageEngagementService.MileageUpdatePromptType.FIRST_TIME_INDICATORS
        )
}
