/*
 * Request body for a Google Play purchase, marked @Wrapped with the name subscription. It carries
 * the user, device, order, SKU and purchase token, where purchaseToken travels under the JSON key
 * token. source defaults to GOOGLE_PLAY and packageName to a fixed string.
 */
package com.jalrirel.android.inhousesubscription

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "subscription")
@JsonClass(generateAdapter = true)
data class GooglePlayRequest(
        @Json(name = "user_id") val userId: Int,
        @Json(name = "device_unique_id") val deviceUniqueId: String,
        @Json(name = "order_id") val orderId: String,
        @Json(name = "sku") val sku: String,
        @Json(name = "token") val purchaseToken: String,
        @Json(name = "source") val source: Source = Source.GOOGLE_PLAY,
        @Json(name = "package_name") val packageName: String = "com.jalrirel.two"
)
