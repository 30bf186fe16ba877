/*
 * Request body for activating a subscription from a device with an activation code, marked
 * @Wrapped with the name subscription, whose source defaults to EXTERNAL.
 */
package com.jalrirel.android.inhousesubscription

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "subscription")
@JsonClass(generateAdapter = true)
data class ExternalRequest(
        @Json(name = "user_id") val userId: Int,
        @Json(name = "device_unique_id") val deviceUniqueId: String,
        @Json(name = "activation_code") val activationCode: String,
        @Json(name = "source") val source: Source = Source.EXTERNAL
)
