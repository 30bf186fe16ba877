/*
 * Sensor DI module that combines the core bindings with the Bluetooth bindings.
 */
package com.jalrirel.android.sensor

import com.jalrirel.android.coreModule
import com.jalrirel.android.sensor.bluetooth.bluetoothModule

import org.kodein.di.DI

val SensorModule = DI.Module("SensorModule") {
    // importOnce skips coreModule if it has already been imported.
    importOnce(coreModule)
    import(bluetoothModule)
}
