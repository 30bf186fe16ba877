package com.jalrirel.android.resolvesensorui

import com.jalrirel.android.apisensor.ApiSensor
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects a missing or null field and skips unknown names.
 */
@JsonClass(generateAdapter = true)
data class SelectSensorForScanResponse(
    /**
     * The sensor to use for the scan.
     */
    val sensor: ApiSensor,

    /**
     * If `true`, this will be a sensor that has not been used before.
     */
    val wasNewSensor: Boolean,

    /**
     * If `true`, other sensors were in range.
     */
    val wereOthersInRange: Boolean
)
