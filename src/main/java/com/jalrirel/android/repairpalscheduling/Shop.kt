/*
 * Models a repair shop as Moshi decodes it from JSON, with @Json names mapping snake_case keys to
 * Kotlin properties and nested classes for the address and opening hours.
 */
package com.jalrirel.android.repairpalscheduling

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl

/**
 * With the generated adapter, any non-nullable property such as distance, hours or location must
 * be present and non-null in the JSON, or decoding throws. Decoding HttpUrl and LatLng needs
 * adapters for those types registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class Shop(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "image_url") val imageUrl: HttpUrl?,
    @Json(name = "address") val address: ShopAddress,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "distance") val distance: Int,
    @Json(name = "appointment_url") val appointmentUrl: HttpUrl?,
    @Json(name = "rating") val rating: Double?,
    @Json(name = "review_count") val reviewCount: Int?,
    @Json(name = "hours") val hours: HoursOfOperation,
    @Json(name = "location") val location: LatLng
) {

    /**
     * Hours arrive as one preformatted string under the key "formatted", not as structured times.
     */
    @JsonClass(generateAdapter = true)
    data class HoursOfOperation(
        @Json(name = "formatted") val formattedString: String
    )

    /**
     * Only addressLine2 may be null, and displayAddress is a ready-made display form kept
     * alongside the separate parts.
     */
    @JsonClass(generateAdapter = true)
    data class ShopAddress(
        @Json(name = "address1") val addressLine1: String,
        @Json(name = "address2") val addressLine2: String?,
        @Json(name = "city") val city: String,
        @Json(name = "province_code") val provinceCode: String,
        @Json(name = "zip") val zip: String,
        @Json(name = "country_code") val countryCode: String,
        @Json(name = "display_address") val displayAddress: String
    )
}
