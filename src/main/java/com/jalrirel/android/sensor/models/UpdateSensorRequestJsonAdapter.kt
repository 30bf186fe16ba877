/*
 * Reads and writes UpdateSensorRequest as a JSON object with a single name key. Any other key is
 * skipped on input. Unlike SensorLastSeenJsonAdapter, nothing is required, so reading {} succeeds
 * and yields a request whose name is null. On output the name key is always written, and its value
 * is passed to the string adapter as is.
 */
package com.jalrirel.android.sensor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class UpdateSensorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSensorRequest>() {
    private val options = JsonReader.Options.of("name")
    private val nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateSensorRequest)"

    override fun fromJson(reader: JsonReader): UpdateSensorRequest {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value and a missing key both leave name null, so {} and {"name": null}
                // give equal requests.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateSensorRequest(name)
    }

    override fun toJson(writer: JsonWriter, value: UpdateSensorRequest?) {
        if (value == null) {
            // Null objects are rejected; a nullSafe() wrapper is required to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
