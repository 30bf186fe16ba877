/*
 * Keeps users' vehicles in a PersistenceService under one fixed key and tags lookups with the
 * STORAGE source. Each read loads the whole list, and each report writes the whole list back.
 */
package com.jalrirel.android.vehicleapi.repos

import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.vehicleapi.VehicleRepoResponse
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.__UserVehicle
import com.jalrirel.android.vehicleapi.models.withUser
import com.jalrirel.android.vehicleapi.successOrNoneFound

class VehicleStorage(
    @JvmField
    val persistenceService: PersistenceService,
) {
    /**
     * Not held in memory: each get reads the stored list and each set rewrites it. A missing list
     * reads as empty.
     */
    var userVehicles: List<__UserVehicle>
        get() = persistenceService.getList(STORAGE_KEY, __UserVehicle::class.java) ?: emptyList()
        set(value) = persistenceService.setList(STORAGE_KEY, value, __UserVehicle::class.java)

    val source: VehicleRepoResponse.Successful.Source
        get() = VehicleRepoResponse.Successful.Source.STORAGE


    // Returns the vehicles stored for the given user
    fun getVehiclesForUser(userId: Int): VehicleRepoResponse<List<Vehicle>> {
        val foundVehicles = userVehicles.filter { it.userId == userId }.map { it.vehicle }
        return foundVehicles.successOrNoneFound(source)
    }

    fun reportVehicleDeleted(vehicleId: Int) {
        userVehicles = userVehicles.filterNot { it.vehicle.vehicleId == vehicleId }
    }

    fun reportVehiclesForUser(userId: Int, vehicles: List<Vehicle>) {
        // Drops every stored vehicle of this user before adding the new ones, so the reported list
        // fully replaces that user's set. For example, 5 and 6 reported as [6, 7] ends with 6 and
        // 7.
        userVehicles = userVehicles.filterNot { it.userId == userId }.plus(vehicles.map { it.withUser(userId) })
    }

    companion object {
        private const val STORAGE_KEY = "VehicleStorageUserVehiclesKey"
    }
}
