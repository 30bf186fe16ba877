@file:JvmName("VehicleModuleKt")

package com.jalrirel.android.vehicle

import org.kodein.di.DI
import com.jalrirel.android.vehicle.vehicleApiModule

/**
 * The builder lambda imports vehicleApiModule under the name "VehicleModule".
 */
val vehicleModule = DI.Module(
    init = {
        import(vehicleApiModule)
    },
    name = "VehicleModule"
)
