/*
 * Keeps the selected vehicle's keys in a StateFlow whose first value is read from persistence.
 * Every change is written through under a single key so it lasts across restarts. clear sets both
 * the flow and the saved entry to empty. Selecting a vehicle sends a "changed vehicle" analytics
 * event only when its keys differ from the current ones.
 */
package com.jalrirel.android.selectedvehiclestore.internal

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.toSelectedVehicleKeys
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SelectedVehicleStoreImpl(
    private val persistence: PersistenceService,
    private val mixpanel: Mixpanel,
) : SelectedVehicleStore {
    /**
     * Persistence is read only once, at construction. After that the flow is the in-memory source
     * of truth.
     */
    private val mutableKeysFlow = MutableStateFlow(persistence.getSavedVehicleKeys())
    override val keysFlow: StateFlow<VehicleKeys?>
        get() = mutableKeysFlow

    override fun clear() {
        mutableKeysFlow.value = null
        persistence.clearVehicleKeys()
    }

    override fun reportSelectedVehicle(vehicle: Vehicle) {
        // Tracking must run before the keys are updated, because it compares against the current
        // flow value. In the other order the event would never fire.
        trackVehicleChange(vehicle)
        reportSelectedVehicleKeys(vehicle.toSelectedVehicleKeys())
    }

    /**
     * Updates the flow and persistence but sends no analytics event.
     */
    fun reportSelectedVehicleKeys(keys: VehicleKeys) {
        mutableKeysFlow.value = keys
        persistence.setVehicleKeys(keys)
    }

    private fun trackVehicleChange(vehicle: Vehicle) {
        // Reselecting a vehicle whose keys equal the current keys (by equals) sends no event.
        if (keysFlow.value == vehicle.toSelectedVehicleKeys()) return
        mixpanel.trackEvent("changed vehicle") {
            // Only non-null vehicle attributes are added to the event.
            vehicle.year?.let { put("year", it) }
            vehicle.makeName?.let { put("make", it) }
            vehicle.modelName?.let { put("model", it) }
        }
    }

    /**
     * These three helpers share the same persistence key, so set, get and clear all act on one
     * entry.
     */
    private fun PersistenceService.setVehicleKeys(keys: VehicleKeys) {
        setSingle("SELECTED_VEHICLE_KEYS", keys, VehicleKeys::class.java)
    }

    private fun PersistenceService.getSavedVehicleKeys(): VehicleKeys? =
        getSingle("SELECTED_VEHICLE_KEYS", VehicleKeys::class.java)

    private fun PersistenceService.clearVehicleKeys() {
        clearKey("SELECTED_VEHICLE_KEYS")
    }
}
