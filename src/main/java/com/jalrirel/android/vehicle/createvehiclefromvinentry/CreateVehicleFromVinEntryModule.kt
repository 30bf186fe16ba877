/*
 * Registers in Kodein how the VIN-entry vehicle creation screen gets its view model and launcher.
 * The view model combines the session's user id, an optional suggested VIN from the screen
 * arguments, and the container's vehicle repository and selected-vehicle instances.
 */
package com.jalrirel.android.vehicle.createvehiclefromvinentry

import bindings.activityScopedSingleton
import bindings.argument
import bindings.viewModel
import com.jalrirel.android.createvehiclefromvinentry.launcher.DefaultVinEntryVehicleCreateLauncher
import com.jalrirel.android.createvehiclefromvinentry.launcher.VinEntryVehicleCreateLauncher
import com.jalrirel.android.createvehiclefromvinentry.viewmodels.CreateVehicleFromVinEntryViewModel
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicle.createvehiclefromvinentry.viewmodels.DefaultCreateVehicleFromVinEntryViewModel
import com.jalrirel.android.vehicleapi.VehicleRepository

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val CreateVehicleFromVinEntryModule = DI.Module("EnterVinModule") {
    bind<CreateVehicleFromVinEntryViewModel>() with viewModel {
        val userId = requireSession().userId
        val repository = instance<VehicleRepository>()
        // Optional VIN passed in when the screen was launched
        val suggestedVin = argument("com.jalrirel.android.vehicle.entervin.SUGGESTED_VIN_KEY") as? String
        val selectedVehicle = instance<SelectedVehicle>()

        DefaultCreateVehicleFromVinEntryViewModel(
            suggestedVin = suggestedVin,
            userId = userId,
            selectedVehicle = selectedVehicle,
            vehicleRepository = repository,
        )
    }

    bind<VinEntryVehicleCreateLauncher>() with activityScopedSingleton {
        // instance() infers its type from the constructor parameter, so that type must be bound
        // elsewhere in the container or Kodein fails when the launcher is created.
        DefaultVinEntryVehicleCreateLauncher(
            context = context,
            serializationService = instance()
        )
    }
}
