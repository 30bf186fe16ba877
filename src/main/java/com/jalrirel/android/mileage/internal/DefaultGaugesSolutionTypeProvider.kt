/*
 * Picks the gauge handling for a vehicle by building a NewGaugesContext and asking each
 * GaugesSolution, in a fixed order, whether it applies. The first one that applies produces the
 * result.
 */
package com.jalrirel.android.mileage.internal

import com.jalrirel.android.mileage.Gauge
import com.jalrirel.android.mileage.GaugesSolutionType
import com.jalrirel.android.mileage.GaugesSolutionTypeProvider
import com.jalrirel.android.mileage.Mileage

object DefaultGaugesSolutionTypeProvider : GaugesSolutionTypeProvider {
    /**
     * The list is rebuilt on each access, and its order sets the priority, because getSolutionType
     * stops at the first match.
     */
    private val gaugesSolutionList: List<GaugesSolution>
        get() = listOf(
            CheckGaugeDiff,
            FirstTimeNoGauges,
            FirstTimeWithGauges,
            MayNotSupportGauges,
            NeedsRecalibration,
            PossibleMalfunction
        )

    override fun getSolutionType(
        vin: String,
        previousMileage: Mileage?,
        newGauges: List<Gauge>
    ): GaugesSolutionType {
        val context = NewGaugesContext(vin, previousMileage, newGauges)
        gaugesSolutionList.forEach { solution ->
            if (solution.shouldSolve(context)) {
                return solution.getGaugeSolutionType(context)
            }
        }
        // Reached only when no solution accepts the context.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
