/*
 * Models one freeze frame as a Moshi-generated JSON type, mapping snake_case keys onto the
 * properties. Only id, pullEventId, dtcCode and measurements are required. The optional data field
 * carries the HexString qualifier, so the adapter registered for that qualifier reads it. Each
 * Measurement keys its Format entries by unit system.
 */
package com.jalrirel.android.freezeframes

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class FreezeFrame(
    @Json(name = "id")
    override val id: Int,

    @Json(name = "pull_event_id")
    val pullEventId: Int,

    @Json(name = "pid")
    val pid: Byte? = null,

    @Json(name = "data")
    @HexString
    val data: ByteString? = null,

    @Json(name = "index")
    val index: Int? = null,

    @Json(name = "address")
    val address: String? = null,

    @Json(name = "dtc_code")
    val dtcCode: String,

    @Json(name = "measurements")
    val measurements: List<Measurement>,
) : ApiPagable<Int> {

    @JsonClass(generateAdapter = true)
    data class Measurement(
        @Json(name = "name")
        val name: String,

        @Json(name = "formats")
        val formats: Map<Format.Type, Format>
    )

    @JsonClass(generateAdapter = true)
    data class Format(
        @Json(name = "value")
        val value: String,

        @Json(name = "unit")
        val unit: String?
    ) {

        /**
         * A value of "90" with unit "km/h" gives "90 km/h", and a null unit gives just "90".
         */
        override fun toString(): String = if (unit == null) value else "$value $unit"

        /**
         * These enum constants are the keys of Measurement.formats and are read from and written
         * as "metric" and "imperial".
         */
        enum class Type {
            @Json(name = "metric")
            METRIC,

            @Json(name = "imperial")
            IMPERIAL,
        }
    }
}
