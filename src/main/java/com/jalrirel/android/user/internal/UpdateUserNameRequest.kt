/*
 * Body for UserApi.updateUserName, carrying the new name under the JSON key name.
 */
package com.jalrirel.android.user.internal

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "user")
@JsonClass(generateAdapter = true)
data class UpdateUserNameRequest(@Json(name = "name") val name: String)
