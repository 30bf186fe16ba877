/*
 * Holds the sensor picked for a scan and whether it was new, with a Moshi-generated JSON adapter.
 */
package com.jalrirel.android.scanprep

import com.squareup.moshi.JsonClass

import com.jalrirel.android.apisensor.LocalSensor

@JsonClass(generateAdapter = true)
data class SelectSensorForScanResponse(
    val sensor: LocalSensor,
    val wasNewSensor: Boolean
)
