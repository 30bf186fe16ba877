/*
 * Converts _ShopLocationKey to and from a JSON object with lat and long fields, both handled by
 * one Moshi Double adapter. Writing emits lat then long. Reading accepts the fields in any order,
 * skips unknown names, and fails on a field that is null or absent.
 */
package com.jalrirel.android.repairpalscheduling.internal

import com.jalrirel.android.repairpalscheduling.internal.SchedulingCache._ShopLocationKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SchedulingCache__ShopLocationKeyJsonAdapter(moshi: Moshi) : JsonAdapter<_ShopLocationKey>() {
    /**
     * selectName returns 0 for lat, 1 for long and -1 for any other name, following the order
     * given here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "long")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "lat",
    )

    override fun toJson(writer: JsonWriter, value: _ShopLocationKey?) {
        // A null key is rejected instead of being written as JSON null; callers that need null
        // must wrap this adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("long")
        doubleAdapter.toJson(writer, value.long)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): _ShopLocationKey {
        var lat: Double? = null
        var long: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lat",
                    "lat",
                    reader,
                )
                1 -> long = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "long",
                    "long",
                    reader,
                )
                -1 -> {
                    // selectName did not consume an unmatched name, so both the name and its value
                    // are skipped to keep the reader on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field seen twice keeps its last value; input such as {"lat":1.0} throws a
        // missing-property error for long.
        return _ShopLocationKey(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            long = long ?: throw Util.missingProperty("long", "long", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SchedulingCache._ShopLocationKey)"
}
