/*
 * Keeps lists of sensors in memory, keyed by user id plus device unique id. reportSensorsFromApi
 * replaces a key's whole list, reportNewSensor adds or replaces one sensor by id in its owner's
 * list, and reportSensorDeleted removes an id from the first list holding it. Each change stores a
 * new list instead of editing the old one.
 */
package com.jalrirel.android.apisensor.internal

import com.jalrirel.android.apisensor.ApiSensor

import com.squareup.moshi.JsonClass

/**
 * API to keep in memory the [ApiSensor].
 */
internal class ApiSensorCache {
    @JsonClass(generateAdapter = true)
    data class SensorKeys(
        val userId: Int,
        val deviceUniqueId: String
    )

    /**
     * getCachedSensors gives null for a key never reported, but an empty list once every sensor of
     * that key is deleted.
     */
    private val cacheMap = mutableMapOf<SensorKeys, List<ApiSensor>>()

    private fun List<ApiSensor>.containsSensorWithId(sensorId: Int): Boolean = any {it.id == sensorId}

    private fun Map<SensorKeys, List<ApiSensor>>.entryWithSensorId(sensorId: Int): Map.Entry<SensorKeys, List<ApiSensor>>? {
        return entries.firstOrNull {
            it.value.containsSensorWithId(sensorId)
        }
    }

    private fun List<ApiSensor>.minusSensorWithId(sensorId: Int): List<ApiSensor> {
        return filter { it.id != sensorId }
    }

    private fun List<ApiSensor>.plusUnique(apiSensor: ApiSensor): List<ApiSensor> {
        // Removing the id first keeps one entry per id; a replaced sensor moves to the end, e.g.
        // ids [1,2,3] plus a new 2 gives [1,3,2].
        return this.minusSensorWithId(sensorId = apiSensor.id) + apiSensor
    }

    fun reportNewSensor(apiSensor: ApiSensor) {
        val keys = apiSensor.toSensorKeys()
        // An absent key starts from an empty list, so the first report creates the entry.
        val newList = (cacheMap[keys] ?: listOf()).plusUnique(apiSensor)
        cacheMap[keys] = newList
    }

    fun reportSensorDeleted(sensorId: Int) {
        // An unknown id returns silently; only the first list holding it changes, and its key
        // stays even when emptied.
        val entryToRemove = cacheMap.entryWithSensorId(sensorId) ?: return
        val newList = entryToRemove.value.minusSensorWithId(sensorId)
        cacheMap[entryToRemove.key] = newList
    }

    private fun ApiSensor.toSensorKeys(): SensorKeys {
        return SensorKeys(
            userId = userId,
            deviceUniqueId = deviceUniqueId
        )
    }

    fun getCachedSensors(userId: Int, deviceUniqueId: String): List<ApiSensor>? {
        return cacheMap[SensorKeys(userId, deviceUniqueId)]
    }

    fun reportSensorsFromApi(userId: Int, deviceUniqueId: String, apiSensors: List<ApiSensor>) {
        // Overwrites the list, dropping sensors added earlier through reportNewSensor.
        cacheMap[SensorKeys(userId, deviceUniqueId)] = apiSensors
    }
}
