@file:JvmName("VehicleModuleKt")

package com.jalrirel.android.vehicle

import S8.I2
import app.di.types.da_2
import app.di.types.ha_2
import com.jalrirel.android.vehicle.internal.vehicleApiModule

/**
 * The builder lambda passes vehicleApiModule to I2.d under the name "VehicleModule".
 */
val vehicleModule = ha_2(
    { builder: da_2 ->
        I2.d(builder, vehicleApiModule)
    },
    "VehicleModule"
)
