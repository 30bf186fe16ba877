/*
 * Wires the vehicle data layer into Kodein: VehicleRepository resolves to one shared
 * CompositeVehicleRepository built from a network repository, the single VehicleCache and a
 * Mixpanel binding that must come from another module.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicle.internal.CompositeVehicleRepository
import com.jalrirel.android.vehicle.internal.NetworkVehicleRepository
import com.jalrirel.android.vehicle.internal.VehicleCache
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val vehicleApiModule = DI.Module("VehicleApiModule") {
    // provider builds a new instance on every lookup.
    bind<NetworkVehicleRepository>() with provider { NetworkVehicleRepository(instance()) }
    bind<VehicleCache>() with singleton { VehicleCache() }
    bind<VehicleRepository>() with singleton {
        CompositeVehicleRepository(
            instance<NetworkVehicleRepository>(),
            instance<VehicleCache>(),
            instance<Mixpanel>()
        )
    }
}
