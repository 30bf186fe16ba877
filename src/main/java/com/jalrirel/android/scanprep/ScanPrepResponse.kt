/*
 * Models the result of scan preparation as a sealed type: either the user has no sensor, or
 * scanning goes ahead with a sensor flagged as new or not.
 */
package com.jalrirel.android.scanprep

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass

sealed class ScanPrepResponse {
    data object UserHasNoSensor : ScanPrepResponse()

    @JsonClass(generateAdapter = true)
    data class ScanWithSensor(
        val sensor: LocalSensor,
        val isNewSensor: Boolean
    ) : ScanPrepResponse()

    /**
     * Pairs each JSON type label with its subclass, so data tagged scan_with_sensor maps to
     * ScanWithSensor.
     */
    object AdapterFactory : GenericTypeAdapterFactory<ScanPrepResponse>(
        baseClass = ScanPrepResponse::class.javaObjectType,
        subtypes = buildMap {
            put("user_has_no_sensor", UserHasNoSensor::class.java)
            put("scan_with_sensor", ScanWithSensor::class.java)
        }
    )
}
