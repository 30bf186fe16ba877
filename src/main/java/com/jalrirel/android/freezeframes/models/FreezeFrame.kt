/*
 * Models one freeze-frame record from the API. Its id makes it pageable. Its raw data bytes are
 * hex-encoded in JSON through a HexString-qualified adapter. Each of its named measurements maps a
 * unit system to a Format, which holds a value string and an optional unit.
 */
package com.jalrirel.android.freezeframes.models

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.serialization.adapters.HexString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class FreezeFrame(
    @Json(name = "id") override val id: Int,
    @Json(name = "pull_event_id") val pullEventId: Int,
    @Json(name = "pid") val pid: Byte,
    @Json(name = "data") @HexString val data: ByteString,
    @Json(name = "index") val index: Int,
    @Json(name = "address") val address: String,
    @Json(name = "dtc_code") val dtcCode: String,
    @Json(name = "measurements") val measurements: List<Measurement>
) : ApiPagable<Int> {

    /**
     * Nothing in the map type requires both the metric and the imperial entry, so lookups by Type
     * can return null.
     */
    @JsonClass(generateAdapter = true)
    data class Measurement(
        @Json(name = "name") val name: String,
        @Json(name = "formats") val formats: Map<Format.Type, Format>
    )

    /**
     * toString with a null unit returns value alone with no trailing space; with value "22" and
     * unit "ft/sec" it gives "22 ft/sec".
     */
    @JsonClass(generateAdapter = true)
    data class Format(
        @Json(name = "value") val value: String,
        @Json(name = "unit") val unit: String?
    ) {
        /**
         * Map keys are read from and written as the JSON strings metric and imperial.
         */
        enum class Type {
            @Json(name = "metric") METRIC,
            @Json(name = "imperial") IMPERIAL
        }

        /**
         * A string description of the measurement, such as "9000" or "22 ft/sec"
         */
        override fun toString(): String = unit?.let { "$value $it" } ?: value
    }

}
