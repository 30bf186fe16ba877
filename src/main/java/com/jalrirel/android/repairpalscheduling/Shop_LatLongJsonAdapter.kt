/*
 * Moshi adapter that maps Shop.LatLong to and from a JSON object with "lat" and "lng" number
 * fields. fromJson scans the keys into two nullable locals and then builds the object. It throws
 * if either field is absent or is JSON null. toJson writes both fields in a fixed order, using one
 * shared Double adapter for both.
 */
package com.jalrirel.android.repairpalscheduling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonErrors

class Shop_LatLongJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Shop.LatLong>() {

    /**
     * selectName returns the index of the matched name in this list, so lat is 0 and lng is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    override fun toString(): String = "GeneratedJsonAdapter(Shop.LatLong)"

    override fun fromJson(reader: JsonReader): Shop.LatLong {
        var lat: Double? = null
        var `long`: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lat = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("lat", "lat", reader)
                }
                1 -> {
                    // The JSON key lng fills the Kotlin property long. If a key appears twice, the
                    // last value read wins.
                    `long` = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("long", "lng", reader)
                }
            }
        }
        reader.endObject()
        return Shop.LatLong(
            lat = lat ?: throw JsonErrors.missingProperty("lat", "lat", reader),
            `long` = `long` ?: throw JsonErrors.missingProperty("long", "lng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Shop.LatLong?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.`long`)
        writer.endObject()
    }
}
