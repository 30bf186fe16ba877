/*
 * Request body carrying an optional sensor name, annotated Wrapped with the name "sensor".
 */
package com.jalrirel.android.apisensor.internal

import com.jalrirel.android.serialization.Wrapped

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "sensor")
@JsonClass(generateAdapter = true)
internal data class UpdateApiSensorRequest(
    @Json(name = "name")
    val name: String?
)
