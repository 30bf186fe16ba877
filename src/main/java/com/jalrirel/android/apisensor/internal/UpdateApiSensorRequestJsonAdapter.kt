/*
 * Converts UpdateApiSensorRequest to and from a JSON object with one field, name. Unlike the
 * SensorKeys adapter, it accepts a missing or null name and builds the request with null. Unknown
 * fields are skipped, and toJson always hands name to the nullable string adapter.
 */
package com.jalrirel.android.apisensor.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateApiSensorRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateApiSensorRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): UpdateApiSensorRequest {
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check: an explicit null and an absent field both leave name null, and a
                // repeated field keeps the last value.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateApiSensorRequest(
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateApiSensorRequest?) {
        if (value_ == null) {
            // Only the request itself must be non-null; a null name inside it is passed on as is.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UpdateApiSensorRequest").append(')')
    }
}
