/*
 * Serves vehicle data network-first, using a local cache as the fallback for reads and keeping
 * that cache in step after each successful network call. Every public call runs under one Mutex,
 * so a network request and its cache update finish before the next call starts. Failed reads
 * return cached data wrapped as Successful when the cache has it, while writes never read the
 * cache. Successful creates are also reported to Mixpanel.
 */
package com.jalrirel.android.vehicle.internal

import com.jalrirel.android.extensions.vinDecoded
import com.jalrirel.android.graphqlapi.internal.type.UpdateVehicleInput
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CompositeVehicleRepository(
    private val network: NetworkVehicleRepository,
    private val cache: VehicleCache,
    private val mixpanel: Mixpanel
): VehicleRepository {
    /**
     * Mutex is not reentrant, so a public method that called another public method inside its
     * withLock block would suspend forever.
     */
    private val mutex = Mutex()

    override suspend fun getVehiclesForUser(): VehicleRepository.VehicleRepoResponse<List<Vehicle>> = mutex.withLock {
        val response = network.getVehiclesForUser()
        if (response is VehicleRepository.VehicleRepoResponse.Successful) {
            response.also { saveVehiclesToUser(it.payload) }
        } else {
            // Reached on any result that is not Successful; a null from the cache means nothing is
            // stored, so the original network failure is returned unchanged.
            val cacheResponse = cache.getVehiclesForUser()
            if (cacheResponse != null) {
                VehicleRepository.VehicleRepoResponse.Successful(cacheResponse)
            } else {
                response
            }
        }
    }

    override suspend fun getVehicleById(vehicleId: Int): VehicleRepository.VehicleRepoResponse<Vehicle> = mutex.withLock {
        val response = network.getVehicleById(vehicleId).alsoSaveVehicleIfSuccessful()
        // Only Unsuccessful triggers the cache fallback here, unlike the list read, which falls
        // back on any result that is not Successful.
        if (response is VehicleRepository.VehicleRepoResponse.Unsuccessful) {
            cache.getVehicleById(vehicleId)?.let { VehicleRepository.VehicleRepoResponse.Successful(it) } ?: response
        } else {
            response
        }
    }

    override suspend fun createVehicle(vin: String): VehicleRepository.VehicleRepoResponse<Vehicle> = mutex.withLock {
        // The vehicle is cached before tracking runs, and both steps are skipped unless the
        // network result is Successful.
        network.createVehicle(vin).alsoSaveVehicleIfSuccessful().alsoTrackVehicleIfSuccessful()
    }

    override suspend fun updateVehicle(request: UpdateVehicleInput): VehicleRepository.VehicleRepoResponse<Vehicle> = mutex.withLock {
        network.updateVehicle(request).alsoSaveVehicleIfSuccessful()
    }

    override suspend fun deleteVehicle(vehicleId: Int): VehicleRepository.VehicleRepoResponse<Int> = mutex.withLock {
        network.deleteVehicle(vehicleId).alsoDeleteVehicleIfSuccessful()
    }

    private fun VehicleRepository.VehicleRepoResponse<Vehicle>.alsoSaveVehicleIfSuccessful(): VehicleRepository.VehicleRepoResponse<Vehicle> {
        if (this is VehicleRepository.VehicleRepoResponse.Successful) {
            saveVehicleToUser(this.payload)
        }
        return this
    }

    private fun VehicleRepository.VehicleRepoResponse<Int>.alsoDeleteVehicleIfSuccessful(): VehicleRepository.VehicleRepoResponse<Int> {
        if (this is VehicleRepository.VehicleRepoResponse.Successful) {
            // The payload is the deleted vehicle's id, and it is used as the key to remove the
            // vehicle from the cache.
            delete(this.payload)
        }
        return this
    }

    private fun VehicleRepository.VehicleRepoResponse<Vehicle>.alsoTrackVehicleIfSuccessful(): VehicleRepository.VehicleRepoResponse<Vehicle> {
        if (this is VehicleRepository.VehicleRepoResponse.Successful) {
            with(this.payload) {
                // A generic vehicle sends false for every decoded-field flag and true for the
                // generic flag. Otherwise each flag is true when its field is non-null: with only
                // year and makeId set, the flags are true, true, false, false, false.
                if (isGenericVehicle) {
                    mixpanel.vinDecoded(
                        vin,
                        false,
                        false,
                        false,
                        false,
                        false,
                        true,
                        customName
                    )
                } else {
                    mixpanel.vinDecoded(
                        vin,
                        year != null,
                        makeId != null,
                        modelId != null,
                        submodelId != null,
                        engineId != null,
                        false,
                        customName
                    )
                }
            }
        }
        return this
    }

    private fun saveVehicleToUser(vehicle: Vehicle) {
        cache.reportVehicleFetchedById(vehicle)
    }

    private fun saveVehiclesToUser(vehicles: List<Vehicle>) {
        cache.reportVehiclesForUser(vehicles)
    }

    private fun delete(vehicleId: Int) {
        cache.reportVehicleDeleted(vehicleId)
    }
}
