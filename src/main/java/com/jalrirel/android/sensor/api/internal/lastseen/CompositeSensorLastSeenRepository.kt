/*
 * Answers last-seen queries by trying an in-memory cache, then the network, then persisted
 * storage, and returns the first successful result. A network success is written into both the
 * cache and storage before it is returned, so later lookups can be served locally. When all three
 * fail, the caller gets the network's result rather than storage's, so the network failure is what
 * is reported.
 */
package com.jalrirel.android.sensor.api.internal.lastseen

import com.jalrirel.android.sensor.api.LastSeenRepository
import com.jalrirel.android.sensor.api.SensorRepoResult
import com.jalrirel.android.sensor.models.SensorLastSeen

internal class CompositeSensorLastSeenRepository(
    private val network: NetworkLastSeenRepository,
    private val cache: LastSeenCache,
    private val storage: LastSeenStorage
): LastSeenRepository {

    /**
     * A cache hit returns at once, so after one successful fetch the network is no longer asked
     * about that sensor.
     */
    override suspend fun getLastSeenForSensor(sensorId: Int): SensorRepoResult<SensorLastSeen> {
        val cacheResult = cache.getLastSeenForSensor(sensorId)
        if (cacheResult is SensorRepoResult.Successful) return cacheResult

        val networkResult = network.getLastSeenForSensor(sensorId)
        if (networkResult is SensorRepoResult.Successful) { save(networkResult); return networkResult }

        val storageResult = storage.getLastSeenForSensor(sensorId)
        if (storageResult is SensorRepoResult.Successful) return storageResult

        return networkResult // the network return
    }

    override suspend fun getLastSeenForVehicle(vin: String): SensorRepoResult<SensorLastSeen> {
        val cacheResult = cache.getLastSeenForVehicle(vin)
        if (cacheResult is SensorRepoResult.Successful) return cacheResult

        val networkResult = network.getLastSeenForVehicle(vin)
        if (networkResult is SensorRepoResult.Successful) { save(networkResult); return networkResult }

        val storageResult = storage.getLastSeenForVehicle(vin)
        if (storageResult is SensorRepoResult.Successful) return storageResult

        return networkResult // the network return
    }

    private fun save(it: SensorRepoResult.Successful<SensorLastSeen>) {
        cache.reportSensorLastSeen(it.payload)
        storage.reportSensorLastSeen(it.payload)
    }

}
