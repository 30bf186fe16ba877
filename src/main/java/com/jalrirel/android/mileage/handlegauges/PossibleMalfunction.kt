/*
 * Matches when earlier gauges existed but none came in now, and answers with DoNothing, so that
 * case is left unhandled.
 */
package com.jalrirel.android.mileage.handlegauges

internal object PossibleMalfunction : GaugesSolution {

    override fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType.DoNothing =
            GaugesSolutionType.DoNothing

    override fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean {
        return newGaugesContext.hasPreviousGauges && newGaugesContext.hasCurrentGauges.not()
    }
}
