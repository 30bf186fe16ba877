package com.jalrirel.android.vehicleui

import S8.I2
import app.di.types.ha_2
import com.jalrirel.android.vehicleui.vinentry.VinEntryModule

/**
 * Bundles the VIN entry bindings under one named module.
 */
val VehicleUiUtilsModule = ha_2({
    I2.d(this, VinEntryModule)
}, "VehicleUiUtilsModule")
