/*
 * Describes one product offer as it is read from and written to JSON: its site, title, optional
 * brand, links, image sizes, prices and purchase limit. Each property is mapped from a snake_case
 * key to a Kotlin name. It implements ApiPagable keyed by the integer id.
 */
package com.jalrirel.android.buyparts

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.models.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id") override val id: Int,
    @Json(name = "site") val site: Site,
    @Json(name = "title") val title: String,
    @Json(name = "brand") val brand: String?,
    @Json(name = "detail_url") val detailUrl: HttpUrl,
    @Json(name = "reviews_url") val reviewsUrl: HttpUrl,
    @Json(name = "images") val images: List<Image>,
    @Json(name = "original_price") val originalPrice: Money?,
    @Json(name = "price") val price: Money,
    @Json(name = "max_quantity") val maxQuantity: Int
) : ApiPagable<Int> {
    /**
     * There is only one site value, and the only JSON site string this enum maps is amazon.
     */
    enum class Site {
        @Json(name = "amazon")
        AMAZON
    }

    @JsonClass(generateAdapter = true)
    data class Image(
        val tiny: HttpUrl,
        val small: HttpUrl,
        val medium: HttpUrl,
        val large: HttpUrl,
        val huge: HttpUrl
    )
}
