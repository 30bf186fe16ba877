/*
 * Kodein module wiring the vehicle repository stack. It binds one shared VehicleCache, network and
 * storage repositories built anew on each request, and a singleton CompositeVehicleRepository
 * exposed as VehicleRepository. Constructor arguments are resolved from the container by type.
 */
package com.jalrirel.android.vehicleapi

import com.jalrirel.android.vehicleapi.repos.CompositeVehicleRepository
import com.jalrirel.android.vehicleapi.repos.NetworkVehicleRepository
import com.jalrirel.android.vehicleapi.repos.VehicleCache
import com.jalrirel.android.vehicleapi.repos.VehicleStorage
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val VehicleApiModule = DI.Module("VehicleApiModule") {

    bind<NetworkVehicleRepository>() with provider {
        NetworkVehicleRepository(
            instance(), instance(), instance()
        )
    }

    // Singleton, so every dependent that asks for VehicleCache receives the same instance.
    bind<VehicleCache>() with singleton { VehicleCache() }

    bind<VehicleStorage>() with provider {
        VehicleStorage(instance())
    }

    bind<VehicleRepository>() with singleton {
        CompositeVehicleRepository(instance(), instance(), instance())
    }
}
