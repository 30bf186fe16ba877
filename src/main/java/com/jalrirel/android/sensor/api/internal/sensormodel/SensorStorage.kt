/*
 * Keeps all known sensors as one persisted list under a single key. The `storage` property reads
 * the whole list from the persistence service and writes it back in full. The other methods query
 * that list, insert or replace one sensor, delete one, or replace every sensor of a user and
 * device pair.
 */
package com.jalrirel.android.sensor.api.internal.sensormodel

import com.jalrirel.android.sensor.models.Sensor
import com.jalrirel.android.serialization.persistance.PersistenceService

class SensorStorage(
    private val persistenceService: PersistenceService
) {

    /**
     * Nothing is cached here: each read and each assignment goes through the persistence service.
     * A null result becomes an empty list, so callers never see null from the getter.
     */
    var storage: List<Sensor>
        get() = persistenceService.getList(STORAGE_KEY, Sensor::class.java) ?: listOf()
        set(value) { persistenceService.setList(STORAGE_KEY, value, Sensor::class.java) }

    fun getStoredSensors(userId: Int, deviceUniqueId: String): List<Sensor>? {
        val forUserAndDevice = storage
            .filterForUserAndDevice(userId = userId, deviceUniqueId = deviceUniqueId)

        // Returns null rather than an empty list when no stored sensor matches both the user and
        // the device.
        return forUserAndDevice.ifEmpty { null }
    }

    fun reportNewSensor(sensor: Sensor) {
        // Removing entries with the same id first makes this an upsert. Reporting sensor id 5
        // twice leaves one entry, the newest, at the end of the list.
        storage = storage
            .filter { it.id != sensor.id }
            .plus(sensor)
    }

    fun reportSensorDeleted(sensorId: Int) {
        storage = storage.filter { it.id != sensorId }
    }

    fun reportSensorsFromApi(userId: Int, deviceUniqueId: String, sensors: List<Sensor>) {
        // Drops every stored sensor of this pair and appends the API list, so sensors missing from
        // the response disappear. Sensors of other pairs are kept, and the incoming list is stored
        // as given.
        storage = storage.filterOutUserAndDevice(userId = userId, deviceUniqueId = deviceUniqueId)
            .plus(sensors)
    }

    /**
     * A sensor matches only if both `userId` and `deviceUniqueId` are equal.
     */
    fun List<Sensor>.filterForUserAndDevice(userId: Int, deviceUniqueId: String): List<Sensor> {
        return filter { it.userId == userId && it.deviceUniqueId == deviceUniqueId }
    }

    // Keeps every sensor that does not belong to this user and device pair
    fun List<Sensor>.filterOutUserAndDevice(userId: Int, deviceUniqueId: String): List<Sensor> {
        return filter { !(it.userId == userId && it.deviceUniqueId == deviceUniqueId) }
    }

    companion object {
        const val STORAGE_KEY: String = "SENSOR_STORAGE_KEY"
    }
}
