package com.jalrirel.android.selectedvehiclestore

import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.selectedvehiclestore.internal.SelectedVehicleStoreImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val SelectedVehicleStoreModule = DI.Module("SelectedVehicleStoreModule") {
    bind<SelectedVehicleStore> { singleton { SelectedVehicleStoreImpl(instance(), instance()) } }
    // Singleton, so every injection shares this one view model and its state for the container's
    // lifetime.
    bind<VehiclePickerViewModel> { singleton { VehiclePickerViewModel(defaultViewModelDispatcher(), instance(), instance(), instance(), instance()) } }
}
