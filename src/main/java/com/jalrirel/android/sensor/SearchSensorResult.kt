/*
 * Holds a found sensor's name, address, signal strength and type. The empty companion gives
 * extension functions a place to attach.
 */
package com.jalrirel.android.sensor

import com.jalrirel.android.models.SensorType

data class SearchSensorResult(
	val name: String?,
	val address: String,
	val rssi: Short?,
	val sensorType: SensorType,
) {
	companion object
}
