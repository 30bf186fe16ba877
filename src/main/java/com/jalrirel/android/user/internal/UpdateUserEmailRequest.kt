/*
 * Body for UserApi.updateUserEmail, holding the new address under the JSON key email.
 */
package com.jalrirel.android.user.internal

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "user")
@JsonClass(generateAdapter = true)
data class UpdateUserEmailRequest(
    @Json(name = "email") val email: String
)
