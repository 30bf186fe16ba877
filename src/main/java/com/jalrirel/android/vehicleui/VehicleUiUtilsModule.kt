package com.jalrirel.android.vehicleui

import org.kodein.di.DI
import com.jalrirel.android.vehicleui.vinentry.VinEntryModule

/**
 * Bundles the VIN entry bindings under one named module.
 */
val VehicleUiUtilsModule = DI.Module("VehicleUiUtilsModule") {
    import(VinEntryModule)
}
