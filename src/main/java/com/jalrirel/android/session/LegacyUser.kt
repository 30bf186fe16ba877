/*
 * A Moshi-mapped user record read from snake_case JSON keys. Name and phone number may be null;
 * the other four fields are required.
 */
package com.jalrirel.android.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyUser(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String?,
    @Json(name = "email") val email: String,
    @Json(name = "authentication_token") val authenticationToken: String,
    @Json(name = "universal_uuid") val universalUuid: String,
    @Json(name = "phone_number") val phoneNumber: String?
)
