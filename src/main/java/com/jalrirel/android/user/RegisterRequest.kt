/*
 * Describes the registration payload. Email and password must be present, while name, phone number
 * and activation code may be null; the JSON keys use snake_case.
 */
package com.jalrirel.android.user

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Wrapped(name = "user")
data class RegisterRequest(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "name") val name: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "activation_code") val activationCode: String?
)
