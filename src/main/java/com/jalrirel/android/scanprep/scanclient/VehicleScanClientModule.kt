/*
 * Sets up the Kodein bindings for the vehicle scan client. The base client is built from the
 * Bluetooth adapter, an "ELM" logger, Moshi and the sensor repository. Code that asks for the
 * untagged VehicleScanClient gets the Mixpanel-backed decorator instead of the base client.
 */
package com.jalrirel.android.scanprep.scanclient

import android.bluetooth.BluetoothAdapter
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.squareup.moshi.Moshi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val vehicleScanClientModule = DI.Module("VehicleScanClientModule") {
    bind<VehicleScanClient>("BaseImpl") {
        // Being a singleton, one base client is created on first lookup and then shared.
        singleton {
            VehicleScanClientBaseImpl(
                instance<BluetoothAdapter>(),
                LogManager.getLogger("ELM"),
                instance<Moshi>(),
                instance<ApiSensorRepository>()
            )
        }
    }
    // The untagged client wraps the "BaseImpl" client
    bind<VehicleScanClient> {
        // A provider builds a new decorator on each lookup, but every one wraps the same base
        // singleton.
        provider {
            FixdVehicleScanClientDecorator(
                instance<VehicleScanClient>("BaseImpl"),
                instance<Mixpanel>()
            )
        }
    }
}
