/*
 * Describes a sensor known on the device, serialized under snake_case JSON names, with sensorType
 * defaulting to FIXD_1 when it is absent.
 */
package com.jalrirel.android.apisensor

import com.jalrirel.android.models.SensorType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class LocalSensor(
    @Json(name = "name")
    val name: String?,

    @Json(name = "mac_address")
    val macAddress: String,

    @Json(name = "discovered_at")
    val discoveredAt: Instant,

    @Json(name = "sensor_type")
    val sensorType: SensorType = SensorType.FIXD_1
) {
    companion object {
        /**
         * Each call stamps discoveredAt with the current time, so two samples are not equal.
         */
        fun sample() = LocalSensor(
            name = "My Sensor",
            macAddress = "mac_book",
            discoveredAt = Instant.now(),
            sensorType = SensorType.FIXD_1
        )
    }
}
