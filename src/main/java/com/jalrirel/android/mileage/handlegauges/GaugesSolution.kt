package com.jalrirel.android.mileage.handlegauges

/**
 * One step in the provider's ordered list. The provider uses the first solution that applies.
 */
internal interface GaugesSolution {
    /**
     * In all solutions with conditional branches, ensure one of these conditional branches is at all times true
     */
    fun shouldSolve(newGaugesContext: NewGaugesContext): Boolean
    /**
     * The provider calls this only after shouldSolve returned true for the same context.
     */
    fun getGaugeSolutionType(newGaugesContext: NewGaugesContext): GaugesSolutionType
}
