/*
 * Carries the email and password that UserApi.login sends as its body, under the JSON keys email
 * and password.
 */
package com.jalrirel.android.user.internal

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "session")
@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String
)
