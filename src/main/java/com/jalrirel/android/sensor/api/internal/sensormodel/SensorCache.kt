package com.jalrirel.android.sensor.api.internal.sensormodel

import com.jalrirel.android.sensor.models.Sensor
import com.squareup.moshi.JsonClass

/**
 * A helper that keeps a map of [SensorKeys]
 * to collection of [Sensor], and anything that's
 * cached will be available, and things that
 * are not... won't be.
 * 
 * This isn't a synchronized collection.
 */
internal class SensorCache {
	
	/**
	 * Data class equality makes equal userId and deviceUniqueId pairs the same map key.
	 */
	@JsonClass(generateAdapter = true)
	data class SensorKeys(
		val userId: Int,
		val deviceUniqueId: String
	)
	
	private val cacheMap: MutableMap<SensorKeys, List<Sensor>> = mutableMapOf()
	
	/**
	 * Drops any sensor with the same id, then appends the new one, so [1, 2] plus a new 1 gives
	 * [2, 1].
	 */
	private fun List<Sensor>.plusUnique(sensor: Sensor) = (filter { it.id != sensor.id } + sensor)
	private fun List<Sensor>.minusSensorWithId(id: Int) = filter { it.id != id }
	private fun List<Sensor>.containsSensorWithId(id: Int) = any { it.id == id }
	private fun Sensor.toSensorKeys() = SensorKeys(userId, deviceUniqueId)
	
	/**
	 * Only the first entry holding the id is found, so a duplicate id under another key stays.
	 */
	private fun Map<SensorKeys, List<Sensor>>.entryWithSensorId(id: Int) =
		entries.firstOrNull { it.value.containsSensorWithId(id) }
	
	fun reportNewSensor(sensor: Sensor) {
		cacheMap[sensor.toSensorKeys()] =
			(cacheMap[sensor.toSensorKeys()] ?: return).plusUnique(sensor)
	}
	
	fun getCachedSensors(userId: Int, deviceUniqueId: String): List<Sensor>? {
		return cacheMap[SensorKeys(userId, deviceUniqueId)]
	}
	
	/**
	 * Replaces the whole list, including sensors added through reportNewSensor.
	 */
	fun reportSensorsFromApi(userId: Int, deviceUniqueId: String, sensors: List<Sensor>) {
		cacheMap[SensorKeys(userId, deviceUniqueId)] = sensors
	}
	
	fun reportSensorDeleted(id: Int) {
		// fine if it's not contained, entryWithSensorId returns null in that case.
		val entry = cacheMap.entryWithSensorId(id) ?: return
		cacheMap[entry.key] = entry.value.minusSensorWithId(id)
	}
}
