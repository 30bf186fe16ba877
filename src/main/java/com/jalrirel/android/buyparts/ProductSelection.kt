/*
 * Holds three required integers, search id, product id and quantity, mapped to snake_case JSON
 * keys.
 */
package com.jalrirel.android.buyparts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSelection(
        @Json(name = "search_id") val searchId: Int,
        @Json(name = "product_id") val productId: Int,
        @Json(name = "quantity") val quantity: Int
)
