/*
 * Body for UserApi.updateUserPassword, holding the new password under the JSON key password.
 */
package com.jalrirel.android.user.internal

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "user")
@JsonClass(generateAdapter = true)
data class UpdateUserPasswordRequest(@Json(name = "password") val password: String)
