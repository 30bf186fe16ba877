/*
 * Request body holding one nullable name under the JSON key name, annotated Wrapped with the name
 * sensor.
 */
package com.jalrirel.android.sensor.models

import com.jalrirel.android.serialization.adapters.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "sensor")
@JsonClass(generateAdapter = true)
data class UpdateSensorRequest(
    @Json(name = "name") val name: String?,
)
