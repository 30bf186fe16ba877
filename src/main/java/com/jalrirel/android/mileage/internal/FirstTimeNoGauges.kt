/*
 * Asks for recalibration with the first-time, no-indicators prompt when a vehicle has neither an
 * earlier mileage nor any current gauges.
 */
package com.jalrirel.android.mileage.internal

import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.handlegauges.GaugesSolution
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionType
import com.jalrirel.android.mileage.handlegauges.NewGaugesContext

internal object FirstTimeNoGauges : GaugesSolution {
    /**
     * Recency checking is off, and oldMileage is passed through as is; under shouldSolve this is a
     * context with no previous mileage.
     */
    override fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType.AskForRecalibration {
        return GaugesSolutionType.AskForRecalibration(
            previousMileage = newGaugesContext.oldMileage,
            vin = newGaugesContext.vin,
            gauges = newGaugesContext.newGauges,
            checkForRecency = false,
            promptType = MileageEngagementService.MileageUpdatePromptType.FIRST_TIME_NO_INDICATORS
        )
    }

    override fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean {
        return newGaugesContext.run {
            !hasPreviousMileage && !hasCurrentGauges
        }
    }
}
