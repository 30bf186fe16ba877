/*
 * Request body for winning back a user on a product, marked @Wrapped with the name subscription,
 * whose source defaults to BRAINTREE.
 */
package com.jalrirel.android.inhousesubscription

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "subscription")
@JsonClass(generateAdapter = true)
data class BraintreeWinbackRequest(
        @Json(name = "user_id") val userId: Int,
        @Json(name = "product_id") val productId: String,
        @Json(name = "source") val source: Source = Source.BRAINTREE
)
