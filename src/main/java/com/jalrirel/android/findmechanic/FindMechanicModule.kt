/*
 * Kodein bindings for the find-a-mechanic screens: the module imports the RepairPal scheduling
 * bindings, binds a location client, and builds the shop picker and schedule view models from
 * them. Both view models get the RepairPal schedule repository and a default view-model
 * dispatcher; the shop picker also takes the location client, and the schedule model takes the
 * session and vehicle repository.
 */
package com.jalrirel.android.findmechanic

import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.findmechanic.internal.ScheduleViewModel
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.jalrirel.android.location.AppLocationClient
import com.jalrirel.android.location.internal.AppLocationClientImpl
import com.jalrirel.android.location.internal.GoogleLocationWrapper
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository
import com.jalrirel.android.repairpalscheduling.RepairPalSchedulingModule
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.vehicle.VehicleRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val FindMechanicModule = DI.Module("FindMechanicModule") {
    import(RepairPalSchedulingModule)

    // LocationModule is not in the build (its location libraries are not served): the location
    // client that this part and trip mode ask for is bound here.
    bind<GoogleLocationWrapper>() with provider { GoogleLocationWrapper.Impl(instance(), instance()) }
    // Bound with provider, so each lookup builds a new client rather than sharing one instance.
    bind<AppLocationClient>() with provider { AppLocationClientImpl(instance(), instance(), instance()) }

    bind<ShopPickerViewModel>() with androidxViewModel {
        val repository: RepairPalScheduleRepository = instance()
        val locationClient: AppLocationClient = instance()
        ShopPickerViewModel(repository, locationClient, defaultViewModelDispatcher())
    }
    bind<ScheduleViewModel>() with androidxViewModel {
        // The session is fetched when the view model is created, so a session must exist before
        // this screen opens.
        val localSession = requireSession()
        val repository: RepairPalScheduleRepository = instance()
        val vehicleRepository: VehicleRepository = instance()
        ScheduleViewModel(localSession, repository, vehicleRepository, defaultViewModelDispatcher())
    }
}
