/*
 * Keeps a network repository in step with a cache and a storage layer. Every write goes to the
 * network first, and only a Successful response is copied into the cache and storage. Vehicle
 * lists are read from the cache, then the network, then storage, under a mutex. VIN details are
 * read from the cache and then the network, and are only ever saved in the cache.
 */
package com.jalrirel.android.vehicleapi.repos

import com.jalrirel.android.vehicleapi.VehicleRepoResponse
import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.VinDetails
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CompositeVehicleRepository(
    private val network: NetworkVehicleRepository,
    private val cache: VehicleCache,
    private val storage: VehicleStorage,
) : VehicleRepository {

    /**
     * Only getVehiclesForUser takes this lock, so writes and VIN lookups can run while a list read
     * is in progress.
     */
    private val mutex = Mutex()

    // region derived

    override suspend fun createVehicle(
        createVehicleRequest: CreateVehicleRequest,
    ): VehicleRepoResponse<Vehicle> {
        val response = network.createVehicle(createVehicleRequest)

        if (response is VehicleRepoResponse.Successful) {
            // VIN details go to the cache only; storage never receives them.
            save(createVehicleRequest.vinDetails)
            // The new vehicle is passed to saveVehiclesToUser as a one-element list.
            saveVehicleToUser(response.payload, createVehicleRequest.userId)
        }

        return response
    }

    override suspend fun deleteVehicle(vehicleId: Int): VehicleRepoResponse<Vehicle> {
        val response = network.deleteVehicle(vehicleId)

        if (response is VehicleRepoResponse.Successful) {
            // Deletes by the id in the server's returned vehicle, not by the vehicleId argument.
            delete(response.payload)
        }

        return response
    }

    // Cache first, then network, then local storage; if all fail, the network response is returned.
    override suspend fun getVehiclesForUser(userId: Int): VehicleRepoResponse<List<Vehicle>> {
        mutex.withLock {
            cache.getVehiclesForUser(userId).let { cacheResponse ->
                if (cacheResponse is VehicleRepoResponse.Successful) {
                    return cacheResponse
                }
            }

            val networkResponse = network.getVehiclesForUser(userId)
            if (networkResponse is VehicleRepoResponse.Successful) {
                // The fresh list is written to both cache and storage before returning, and the
                // storage fallback below reads from that storage.
                saveVehiclesToUser(networkResponse.payload, userId)
                return networkResponse
            }

            storage.getVehiclesForUser(userId).let { storageResponse ->
                if (storageResponse is VehicleRepoResponse.Successful) {
                    return storageResponse
                }
            }

            // A failed storage response is dropped, so the caller sees the network's failure
            // instead.
            return networkResponse
        }
    }

    override suspend fun getVinDetails(vin: String): VehicleRepoResponse<VinDetails> {
        return cache.getVinDetails(vin)
            .let { cacheResponse ->
                if (cacheResponse is VehicleRepoResponse.Successful) {
                    cacheResponse
                } else {
                    // On a cache miss the network is asked, and a Successful result is saved to
                    // the cache; failures are returned without being saved.
                    network.getVinDetails(vin)
                        .also(::saveVinDetailsIfSuccessful)
                }
            }

    }

    override suspend fun setVinDetails(
        setVinDetailsRequest: SetVinDetailsRequest,
    ): VehicleRepoResponse<Vehicle> {
        val response = network.setVinDetails(setVinDetailsRequest)

        if (response is VehicleRepoResponse.Successful) {
            save(setVinDetailsRequest.newVinDetails)
            // The updated vehicle from the response is saved, not the one in the request.
            saveVehicleToUser(response.payload, setVinDetailsRequest.userId)
        }

        return response
    }

    // endregion

    // region Utility

    private fun delete(vehicle: Vehicle) {
        // Both layers are cleared because both can answer getVehiclesForUser.
        cache.reportVehicleDeleted(vehicle.vehicleId)
        storage.reportVehicleDeleted(vehicle.vehicleId)
    }

    private fun save(vinDetails: VinDetails) {
        cache.reportVinDetails(vinDetails)
    }

    private fun saveVehicleToUser(vehicle: Vehicle, userId: Int) {
        saveVehiclesToUser(listOf(vehicle), userId)
    }

    private fun saveVehiclesToUser(vehicles: List<Vehicle>, userId: Int) {
        cache.reportVehiclesForUser(userId, vehicles)
        storage.reportVehiclesForUser(userId, vehicles)
    }

    private fun saveVinDetailsIfSuccessful(vinDetailsResponse: VehicleRepoResponse<VinDetails>) {
        if (vinDetailsResponse is VehicleRepoResponse.Successful) {
            save(vinDetailsResponse.payload)
        }
    }

    // endregion
}
