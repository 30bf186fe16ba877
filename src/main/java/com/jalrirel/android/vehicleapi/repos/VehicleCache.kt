/*
 * Keeps an in-memory copy of users' vehicles and of VIN details keyed by VIN, and answers lookups
 * tagged with the CACHE source. Report methods change the state that the get methods read. Nothing
 * is persisted, and both stores are public mutable fields.
 */
package com.jalrirel.android.vehicleapi.repos

import com.jalrirel.android.vehicleapi.VehicleRepoResponse
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vehicleapi.models.__UserVehicle
import com.jalrirel.android.vehicleapi.models.withUser
import com.jalrirel.android.vehicleapi.successOrNoneFound

class VehicleCache {
    val source: VehicleRepoResponse.Successful.Source
        get() = VehicleRepoResponse.Successful.Source.CACHE



    @JvmField
    val vinToVinDetails: MutableMap<String, VinDetails> = mutableMapOf()
    @JvmField
    var userVehicles: List<__UserVehicle> = emptyList()

    // Returns the vehicles stored for the given user
    fun getVehiclesForUser(userId: Int): VehicleRepoResponse<List<Vehicle>> {
        // Keeps only entries for this user id. An empty result is still passed to
        // successOrNoneFound.
        val foundVehicles = userVehicles.filter { it.userId == userId }.map { it.vehicle }
        return foundVehicles.successOrNoneFound(source)
    }

    fun getVinDetails(vin: String): VehicleRepoResponse<VinDetails> {
        val foundResponse = vinToVinDetails[vin]
        return foundResponse.successOrNoneFound(source)
    }

    /**
     * Matches by vehicleId alone, so a vehicle counts as present even if its other fields differ.
     */
    fun Vehicle.isInList(list: List<Vehicle>): Boolean = list.any { it.vehicleId == this.vehicleId }

    fun reportVehicleDeleted(vehicleId: Int) {
        userVehicles = userVehicles.filterNot { it.vehicle.vehicleId == vehicleId }
    }

    /**
     * Drops entries whose vehicle id is in the new list, for any user, and keeps this user's other
     * vehicles. For example, user 1 with 5 and 6, reported [6, 7], ends with 5, 6 and 7.
     */
    fun reportVehiclesForUser(userId: Int, vehicles: List<Vehicle>) {
        userVehicles = (
            userVehicles.filterNot { it.vehicle.isInList(vehicles) }.plus(vehicles.map { it.withUser(userId) })
            )
    }

    fun reportVinDetails(vinDetails: VinDetails) {
        // A later report for the same VIN overwrites the earlier details.
        vinToVinDetails[vinDetails.vin] = vinDetails
    }

}
