/*
 * Turns an API vehicle value into the output VehicleValue, or null when any of its three prices is
 * missing.
 */
package com.jalrirel.android.vehiclevalue.internal.api

import com.jalrirel.android.vehiclevalue.internal.VehicleValue
import com.jalrirel.android.vehiclevalue.internal.api.VehicleValueApi.ApiVehicleValue

internal fun ApiVehicleValue.mapToOutputVehicleValue(): VehicleValue? {
    return if (aboveAveragePrice == null || averagePrice == null
        || belowAveragePrice == null
    ) {
        // A single missing price, for example averagePrice null, drops the whole value instead of
        // building a partial one.
        null
    } else VehicleValue(
        vehicleId = vehicleId,
        aboveAveragePrice = aboveAveragePrice,
        averagePrice = averagePrice,
        belowAveragePrice = belowAveragePrice,
    )
}
