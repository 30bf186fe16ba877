@file:JvmName("VehicleModuleKt")

package com.jalrirel.android.vehicle

import org.kodein.di.DI$Builder$DefaultImpls
import app.di.types.da_2
import app.di.types.ha_2
import com.jalrirel.android.vehicle.internal.vehicleApiModule

/**
 * The builder lambda passes vehicleApiModule to DI$Builder$DefaultImpls.d under the name "VehicleModule".
 */
val vehicleModule = ha_2(
    { builder: da_2 ->
        DI$Builder$DefaultImpls.d(builder, vehicleApiModule)
    },
    "VehicleModule"
)
