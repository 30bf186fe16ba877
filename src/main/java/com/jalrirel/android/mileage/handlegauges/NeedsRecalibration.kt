/*
 * Handles a vehicle whose previous mileage had no gauges while current gauges now arrive. With no
 * old readings to diff against, it asks for a mileage with the RECALIBRATE prompt and attaches the
 * new gauges.
 */
package com.jalrirel.android.mileage.handlegauges

import com.jalrirel.android.mileage.engagement.MileageEngagementService

internal object NeedsRecalibration: GaugesSolution {
    /**
     * Differs from MayNotSupportGauges only in hasCurrentGauges, so the two never match the same
     * context.
     */
    override fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean =
        newGaugesContext.hasPreviousMileage && !newGaugesContext.hasPreviousGauges && newGaugesContext.hasCurrentGauges

    override fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType.AskForRecalibration =
        GaugesSolutionType.AskForRecalibration(
            checkForRecency = false,
            previousMileage = newGaugesContext.oldMileage,
            vin = newGaugesContext.vin,
            gauges = newGaugesContext.newGauges,
            promptType = MileageEngagementService.MileageUpdatePromptType.RECALIBRATE
        )
}
