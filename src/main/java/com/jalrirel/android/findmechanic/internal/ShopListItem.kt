/*
 * Pairs a Shop with its distance, read and written through ShopListItemJsonAdapter.
 */
package com.jalrirel.android.findmechanic.internal

import com.jalrirel.android.repairpalscheduling.Shop
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ShopListItem(
    val shop: Shop,
    val distanceKilometers: Double
)
