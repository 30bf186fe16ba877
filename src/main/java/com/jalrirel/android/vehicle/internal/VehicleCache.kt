package com.jalrirel.android.vehicle.internal

import com.jalrirel.android.vehicle.Vehicle

/**
 * The vehicles last fetched, in memory, for CompositeVehicleRepository to fall back on when the
 * network fails. The user's list is null until one has been fetched.
 */
internal class VehicleCache {
    private val vehiclesById = mutableMapOf<Int, Vehicle>()
    private var userVehicleIds: List<Int>? = null

    @Synchronized
    fun getVehiclesForUser(): List<Vehicle>? = userVehicleIds?.mapNotNull { vehiclesById[it] }

    @Synchronized
    fun getVehicleById(vehicleId: Int): Vehicle? = vehiclesById[vehicleId]

    @Synchronized
    fun reportVehiclesForUser(vehicles: List<Vehicle>) {
        vehicles.forEach { vehiclesById[it.vehicleId] = it }
        userVehicleIds = vehicles.map { it.vehicleId }
    }

    /** A vehicle fetched, created or updated on its own joins the user's list when one is known. */
    @Synchronized
    fun reportVehicleFetchedById(vehicle: Vehicle) {
        vehiclesById[vehicle.vehicleId] = vehicle
        userVehicleIds = userVehicleIds?.let { ids -> if (vehicle.vehicleId in ids) ids else ids + vehicle.vehicleId }
    }

    @Synchronized
    fun reportVehicleDeleted(vehicleId: Int) {
        vehiclesById.remove(vehicleId)
        userVehicleIds = userVehicleIds?.minus(vehicleId)
    }
}
