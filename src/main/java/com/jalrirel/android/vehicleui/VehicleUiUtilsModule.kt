package com.jalrirel.android.vehicleui

import org.kodein.di.DI$Builder$DefaultImpls
import app.di.types.ha_2
import com.jalrirel.android.vehicleui.vinentry.VinEntryModule

/**
 * Bundles the VIN entry bindings under one named module.
 */
val VehicleUiUtilsModule = ha_2({
    DI$Builder$DefaultImpls.d(this, VinEntryModule)
}, "VehicleUiUtilsModule")
