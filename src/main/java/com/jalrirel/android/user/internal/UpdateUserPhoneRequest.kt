/*
 * Body for UserApi.updateUserPhone. phoneNumber may be null and maps to the JSON key phone_number.
 */
package com.jalrirel.android.user.internal

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "user")
@JsonClass(generateAdapter = true)
data class UpdateUserPhoneRequest(@Json(name = "phone_number") val phoneNumber: String?)
