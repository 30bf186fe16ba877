/*
 * Keeps one VehicleValue per vehicle id in one persisted list under a fixed key. Each lookup reads
 * the whole list, and each report rewrites it.
 */
package com.jalrirel.android.vehiclevalue.internal.api

import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.vehiclevalue.internal.VehicleValue

class VehicleValueStorage(
    private val persistenceService: PersistenceService
) {

    private fun getStore() : List<VehicleValue> {
        return persistenceService.getList(StoreKey, VehicleValue::class.java) ?: listOf()
    }

    private fun setStore(value: List<VehicleValue>) {
        persistenceService.setList(StoreKey, value, VehicleValue::class.java)
    }

    fun getVehicleValue(vehicleId: Int): VehicleValue? = getStore().find { it.vehicleId == vehicleId }

    fun reportVehicleValue(vehicleValue: VehicleValue) {
        // Removing entries with the same id before appending means a report replaces the old
        // value, and the new value moves to the end.
        val store = getStore().filter { it.vehicleId != vehicleValue.vehicleId } + vehicleValue
        setStore(store)
    }

    companion object {
        private const val StoreKey = "VehicleValueStorageKey"
    }
}
