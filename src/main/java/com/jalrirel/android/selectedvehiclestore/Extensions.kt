package com.jalrirel.android.selectedvehiclestore

import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

fun SelectedVehicleStore.collectKeys(scope: CoroutineScope, onCollect: suspend (VehicleKeys?) -> Unit) {
    // Returns at once. A StateFlow never completes, so collection starts with the current value
    // and runs until the scope is cancelled.
    scope.launch {
        keysFlow.collect { onCollect(it) }
    }
}

/**
 * Collects only the keys that are set, skipping empty selections.
 */
fun SelectedVehicleStore.collectValidKeys(
    scope: CoroutineScope,
    onCollect: suspend (VehicleKeys?) -> Unit
) {
    scope.launch {
        // Clears are dropped, so onCollect never receives null despite its nullable type.
        keysFlow.filterNotNull().collect { onCollect(it) }
    }
}

/**
 * Returns the currently selected [VehicleKeys], or null if no vehicle selected.
 */
val SelectedVehicleStore.currentSelectedKeys: VehicleKeys?
    get() = keysFlow.value

/** [currentSelectedKeys] in the call form that part of the code uses. */
@JvmName("currentSelectedKeysOf")
fun SelectedVehicleStore.getCurrentSelectedKeys(): VehicleKeys? = currentSelectedKeys

/**
 * Returns the currently selected vehicle ID, or null if no vehicle selected.
 */
val SelectedVehicleStore.selectedVehicleId: Int?
    get() = currentSelectedKeys?.vehicleId

/** [selectedVehicleId] in the call form that part of the code uses. */
@JvmName("selectedVehicleIdOf")
fun SelectedVehicleStore.getSelectedVehicleId(): Int? = selectedVehicleId

/**
 * Returns the currently selected vehicle VIN, or null if no vehicle selected.
 */
val SelectedVehicleStore.selectedVin: String?
    get() = currentSelectedKeys?.vin

/** [selectedVin] in the call form that part of the code uses. */
@JvmName("selectedVinOf")
fun SelectedVehicleStore.getSelectedVin(): String? = selectedVin

/**
 * Returns true if a vehicle is currently selected.
 */
fun SelectedVehicleStore.hasAVehicle(): Boolean = currentSelectedKeys != null

/**
 * Null both when nothing is selected and when the lookup fails.
 */
suspend fun SelectedVehicleStore.loadSelectedVehicle(repository: VehicleRepository) =
    currentSelectedKeys?.let { repository.getVehicleForKeys(it) }

private suspend fun VehicleRepository.getVehicleForKeys(vehicleKeys: VehicleKeys) =
    getVehicleById(vehicleKeys.vehicleId).payloadIfSuccessful

/**
 * Keys keep only the vehicle's id and VIN.
 */
fun Vehicle.toSelectedVehicleKeys() = VehicleKeys(vehicleId, vin)
