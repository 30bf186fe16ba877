/*
 * Kodein module that imports the select-vehicle module. It binds vehicle key storage and event
 * tracking as shared singletons, while each request for SelectedVehicle builds a fresh Impl from
 * injected dependencies.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.selectvehicle.selectVehicleModule

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val AppVehicleModule = DI.Module("AppVehicleModule") {

    import(selectVehicleModule)

    bind<SelectedVehicle.Impl.VehicleKeysStore>() with singleton {
        SelectedVehicle.Impl.VehicleKeysStore(
            persistence = instance()
        )
    }

    bind<SelectedVehicle>() with provider {
        SelectedVehicle.Impl(
            storage = instance(),
            vehicleRepository = instance(),
            sessionClient = instance()
        )
    }

    bind<VehicleEventTracker>() with singleton {
        VehicleEventTracker(
            trackingEndpoint = instance()
        )
    }
}
