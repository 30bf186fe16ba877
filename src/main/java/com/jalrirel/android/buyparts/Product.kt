package com.jalrirel.android.buyparts

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.models.Money
import ld.g_2
import ld.h_2
import okhttp3.HttpUrl

/**
 * Only brand and originalPrice may be absent or null; every other property must be present and
 * non-null for a Product to be built.
 */
@h_2(generateAdapter = true)
data class Product(
    @g_2(name = "id") override val id: Int,
    @g_2(name = "site") val site: Site,
    @g_2(name = "title") val title: String,
    @g_2(name = "brand") val brand: String?,
    @g_2(name = "detail_url") val detailUrl: HttpUrl,
    @g_2(name = "reviews_url") val reviewsUrl: HttpUrl,
    @g_2(name = "images") val images: List<Image>,
    @g_2(name = "original_price") val originalPrice: Money?,
    @g_2(name = "price") val price: Money,
    @g_2(name = "max_quantity") val maxQuantity: Int
) : ApiPagable<Int> {
    /**
     * Site has one constant, so "amazon" is the only site name mapped here.
     */
    enum class Site {
        @g_2(name = "amazon")
        AMAZON
    }

    @h_2(generateAdapter = true)
    data class Image(
        val tiny: HttpUrl,
        val small: HttpUrl,
        val medium: HttpUrl,
        val large: HttpUrl,
        val huge: HttpUrl
    )
}
