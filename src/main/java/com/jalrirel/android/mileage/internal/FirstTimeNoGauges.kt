package com.jalrirel.android.mileage.internal

import com.jalrirel.android.mileage.GaugesSolutionType

internal object FirstTimeNoGauges : GaugesSolution {
    override fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType.AskForRecalibration {
        return GaugesSolutionType.AskForRecalibration(
            oldMileage = newGaugesContext.oldMileage,
            vin = newGaugesContext.vin,
            newGauges = newGaugesContext.newGauges,
            shouldCheckRecency = false
        )
    }

    /**
     * With no earlier mileage and no gauges there is nothing to compute from, so recalibration is
     * always requested without a recency check.
     */
    override fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean {
        return newGaugesContext.run {
            !hasPreviousMileage && !hasCurrentGauges
        }
    }
}
