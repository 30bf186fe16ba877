/*
 * Serves sensor operations by combining a network repository with a cache and a storage layer.
 * Reads try the cache first, then the network, and fall back to storage when the network result is
 * neither Successful nor NoneFound. Writes go to the network and, on success, are mirrored into
 * cache and storage. One shared mutex wraps every public method, so calls run one at a time even
 * while suspended on the network.
 */
package com.jalrirel.android.sensor.api.internal.sensormodel

import com.jalrirel.android.sensor.api.SensorRepoResult
import com.jalrirel.android.sensor.api.SensorRepoResult.Source
import com.jalrirel.android.sensor.api.SensorRepoResult.Successful
import com.jalrirel.android.sensor.api.SensorRepoResult.Unsuccessful.NoneFound
import com.jalrirel.android.sensor.api.SensorRepository
import com.jalrirel.android.sensor.models.CreateSensorRequest
import com.jalrirel.android.sensor.models.Sensor
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CompositeSensorRepository(
    private val network: NetworkSensorRepository,
    private val cache: SensorCache,
    private val storage: SensorStorage
) : SensorRepository {

    /**
     * Mutex is not reentrant, so code inside withLock must not call another public method of this
     * class; the private helpers take no lock.
     */
    private val mutex = Mutex()

    override suspend fun addSensor(request: CreateSensorRequest): SensorRepoResult<Sensor> = mutex.withLock {
        network.addSensor(request).saveSensorOnSuccess()
    }

    /**
     * page is passed as userId and vin as deviceUniqueId to every layer, so all three are keyed by
     * the same pair.
     */
    override suspend fun getSensors(page: Int, vin: String): SensorRepoResult<List<Sensor>> = mutex.withLock {
        cache.getCachedSensors(userId = page, deviceUniqueId = vin)?.let { cachedSensors ->
            Successful(cachedSensors, Source.CACHE)
        } ?: run {
            val apiSensors = network.getSensors(userId = page, deviceUniqueId = vin)
            when {
                apiSensors is NoneFound -> {
                    // An empty list is recorded in cache and storage before NoneFound is returned
                    // unchanged.
                    reportToCacheAndStore(sensors = emptyList(), page = page, vin = vin)
                    apiSensors
                }
                apiSensors is Successful -> {
                    reportToCacheAndStore(sensors = apiSensors.payload, page = page, vin = vin)
                    apiSensors
                }
                else -> storage.getStoredSensors(userId = page, deviceUniqueId = vin)?.let { sensors ->
                    if (sensors.isNotEmpty()) {
                        // Other network results fall back to stored sensors; only a non-empty
                        // stored list replaces them, otherwise the network result is returned.
                        Successful(sensors, Source.STORAGE)
                    } else {
                        apiSensors
                    }
                } ?: apiSensors
            }
        }
    }

    override suspend fun removeSensor(id: Int): SensorRepoResult<Sensor> = mutex.withLock {
        // The cache entry is dropped before the network call whatever its outcome, while storage
        // is updated only on success.
        cache.reportSensorDeleted(id = id)
        val removeSensor = network.removeSensor(sensorId = id)
        if (removeSensor is Successful) {
            storage.reportSensorDeleted(sensorId = id)
        }
        removeSensor
    }

    override suspend fun renameSensor(id: Int, newName: String): SensorRepoResult<Sensor> = mutex.withLock {
        network.renameSensor(sensorId = id, name = newName).saveSensorOnSuccess()
    }

    private fun reportToCacheAndStore(
        sensors: List<Sensor>,
        page: Int,
        vin: String
    ) {
        cache.reportSensorsFromApi(userId = page, deviceUniqueId = vin, sensors = sensors)
        storage.reportSensorsFromApi(userId = page, deviceUniqueId = vin, sensors = sensors)
    }

    private fun save(sensor: Sensor) {
        cache.reportNewSensor(sensor)
        storage.reportNewSensor(sensor)
    }

    /**
     * Returns the receiver unchanged; a Successful payload is saved to cache and storage as a side
     * effect.
     */
    private fun SensorRepoResult<Sensor>.saveSensorOnSuccess(): SensorRepoResult<Sensor> {
        if (this is Successful) {
            save(sensor = payload)
        }
        return this
    }
}
