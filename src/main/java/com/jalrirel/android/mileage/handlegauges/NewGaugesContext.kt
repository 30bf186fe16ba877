/*
 * Bundles a vehicle's VIN, its previous mileage and freshly read gauges, exposing flags and
 * require accessors that gauge solutions query.
 */
package com.jalrirel.android.mileage.handlegauges

import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage

internal data class NewGaugesContext(
        val vin: String,
        val oldMileage: Mileage?,
        val newGauges: List<Gauge>
) {
    val hasCurrentGauges get() = newGauges.isNotEmpty()
    val hasPreviousGauges get() = oldMileage?.gauges?.isNotEmpty() ?: false
    val hasPreviousMileage get() = oldMileage != null
    fun requireOldMileage() = oldMileage ?: error("No previous mileage found!!")
    /**
     * Throws only when no gauge list is present; an empty previous gauge list is returned rather
     * than rejected.
     */
    fun requireOldGauges() = oldMileage?.gauges ?: error("Gauge context has no previous gauges!!")
}
