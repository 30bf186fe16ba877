/*
 * Handles a vehicle that has a previous mileage but no gauge readings, either stored or current,
 * so no mileage can be derived from gauges. It asks for a manual update with the PERIODIC_UPDATES
 * prompt.
 */
package com.jalrirel.android.mileage.handlegauges

import com.jalrirel.android.mileage.engagement.MileageEngagementService

internal object MayNotSupportGauges: GaugesSolution {
    override fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean =
        newGaugesContext.hasPreviousMileage && !newGaugesContext.hasPreviousGauges && !newGaugesContext.hasCurrentGauges

    /**
     * Unlike the first-time solutions and NeedsRecalibration, this always sets checkForRecency to
     * true.
     */
    override fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType.AskForRecalibration =
        GaugesSolutionType.AskForRecalibration(
            checkForRecency = true,
            previousMileage = newGaugesContext.oldMileage,
            vin = newGaugesContext.vin,
            gauges = newGaugesContext.newGauges,
            promptType = MileageEngagementService.MileageUpdatePromptType.PERIODIC_UPDATES
        )
}
