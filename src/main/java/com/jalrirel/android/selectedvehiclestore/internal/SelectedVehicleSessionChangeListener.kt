/*
 * Reselects a vehicle when a session starts and clears the selection on logout. onSession reads
 * the stored keys, then launches a fetch of the user's vehicles on the given dispatcher. If the
 * fetch succeeds, the store is cleared and gets either the vehicle whose id and VIN match the old
 * keys or the first vehicle. onLogout clears the store and cancels the fetch held in job.
 */
package com.jalrirel.android.selectedvehiclestore.internal

import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getCurrentSelectedKeys
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SelectedVehicleSessionChangeListener(
    private val dispatcher: CoroutineDispatcher,
    private val vehicleRepo: VehicleRepository,
    private val store: SelectedVehicleStore,
) : SessionChangeListener {

    /**
     * Refers only to the most recently launched fetch, so onLogout cancels that one.
     */
    private var job: Job? = null

    override fun onLogout() {
        store.clear()
        job?.cancel()
    }

    override fun onSession(session: Session) {
        // Read before launching, so the keys still hold the earlier selection even after the
        // coroutine clears the store.
        val selectedVehicleKeys = store.getCurrentSelectedKeys()
        job = GlobalScope.launch(dispatcher) {
            // A failed fetch returns early, so the store and its earlier selection are left as
            // they were.
            val vehicles = vehicleRepo.getVehiclesForUser().payloadIfSuccessful ?: return@launch

            // The store is only reset once the latest list of vehicles has been fetched, so that the previously
            // selected vehicle can be selected again from that list.
            store.clear()

            // Example: with stored keys (id 7, VIN X) and vehicles [A(id 3), B(id 7, VIN X)], B is
            // chosen. If nothing matches, A is chosen. An empty list reports nothing.
            val mostRecentSelectedVehicle = vehicles.firstMatchingKeys(selectedVehicleKeys) ?: vehicles.firstOrNull()
            mostRecentSelectedVehicle?.let(store::reportSelectedVehicle)
        }
    }

    private fun List<Vehicle>.firstMatchingKeys(keys: VehicleKeys?): Vehicle? = firstOrNull {
        // Null keys never match, so selection falls back to the first vehicle.
        keys != null && it.vehicleId == keys.vehicleId && it.vin == keys.vin
    }
}
