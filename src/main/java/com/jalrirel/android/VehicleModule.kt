/*
 * Declares a Kodein DI module that builds the vehicle Retrofit API, supplies the vehicle
 * identifier repository, adds four model adapters to a set tagged "Adapters", and imports two
 * further modules. Resolving the API needs a Retrofit bound under the tag "ApiRetrofit" in the
 * same container.
 */
package com.jalrirel.android

import com.jalrirel.android.vehicleapi.VehicleApi
import com.jalrirel.android.vehicleapi.VehicleApiModule
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vehicleapi.request.ApiCreateVehicleRequest
import com.jalrirel.android.vehicleidentifier.DefaultVehicleIdentifierRepository
import com.jalrirel.android.vehicleidentifier.VehicleIdentifierRepository
import com.jalrirel.android.vindetails.UpdateVinDetailsRequest
import com.jalrirel.android.vindetails.VinDetailsModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val VehicleModule = DI.Module("VehicleModule") {
    bind<VehicleApi>() with singleton {
        // Built once per container, so every consumer shares one API instance.
        instance<Retrofit>("ApiRetrofit").create(VehicleApi::class.java)
    }

    bind<VehicleIdentifierRepository>() with singleton {
        // Both constructor arguments are resolved by type from the container.
        DefaultVehicleIdentifierRepository(instance(), instance())
    }

    // Each of these providers adds one entry to the tagged set, alongside any other entries bound
    // under the same tag.
    bind<Any>(tag = "Adapters").inSet() with provider { Vehicle.Adapter }
    bind<Any>(tag = "Adapters").inSet() with provider { VinDetails.Adapter }
    bind<Any>(tag = "Adapters").inSet() with provider { UpdateVinDetailsRequest.Adapter }
    bind<Any>(tag = "Adapters").inSet() with provider { ApiCreateVehicleRequest.Adapter }

    import(VehicleApiModule)
    import(VinDetailsModule)
}
