/*
 * Contract for deciding what to do with a vehicle's new gauge readings, given its vin and a
 * previous mileage that may be null.
 */
package com.jalrirel.android.mileage.handlegauges

import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage

interface GaugesSolutionTypeProvider {
    fun getSolutionType(vin: String, previousMileage: Mileage?, newGauges: List<Gauge>): GaugesSolutionType
}
