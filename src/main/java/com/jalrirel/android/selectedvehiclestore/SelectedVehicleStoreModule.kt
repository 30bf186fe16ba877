/*
 * Registers the selected-vehicle store, the vehicle picker view model and a session listener with
 * the Kodein container, each as a singleton.
 */
package com.jalrirel.android.selectedvehiclestore

import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.selectedvehiclestore.internal.SelectedVehicleSessionChangeListener
import com.jalrirel.android.selectedvehiclestore.internal.SelectedVehicleStoreImpl
import com.jalrirel.android.session.SessionChangeListener
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.singleton

val selectedVehicleStoreModule = DI.Module("SelectedVehicleStoreModule") {
    // A singleton binding means every lookup of SelectedVehicleStore in this container gets the
    // same instance.
    bind<SelectedVehicleStore> { singleton { SelectedVehicleStoreImpl(instance(), instance()) } }
    // Because this is a singleton, one view model is shared by every consumer in this container.
    bind<VehiclePickerViewModel> { singleton { VehiclePickerViewModel(defaultViewModelDispatcher(), instance(), instance(), instance(), instance()) } }
    // Re-selects the vehicle from the fresh list on each session, and clears it on logout.
    bind<SessionChangeListener>(tag = "SessionChangeListeners").inSet() with singleton {
        // The inSet binding adds this listener to the set tagged "SessionChangeListeners",
        // alongside any other listener bound into that set.
        SelectedVehicleSessionChangeListener(defaultViewModelDispatcher(), instance(), instance())
    }
}
