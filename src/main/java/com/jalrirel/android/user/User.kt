/*
 * Holds a user profile decoded from JSON. Id, email, authentication token and universal UUID are
 * required, while name, phone number, DIY level string and sensorCode, read from the "sensor_id"
 * key, may be null.
 */
package com.jalrirel.android.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String?,
    @Json(name = "email") val email: String,
    @Json(name = "authentication_token") val authenticationToken: String,
    @Json(name = "universal_uuid") val universalUuid: String,
    @Json(name = "sensor_id") val sensorCode: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "diy_level") val diyLevelString: String?
)
