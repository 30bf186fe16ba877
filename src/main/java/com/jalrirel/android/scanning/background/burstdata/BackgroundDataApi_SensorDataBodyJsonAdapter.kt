/*
 * Moshi adapter that reads and writes SensorDataBody as a JSON object with a single
 * pid_burst_result field, passing the nested value to the adapter Moshi supplies for
 * PidBurstResult. Reading requires that field to be present and non-null, and writing rejects a
 * null body.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackgroundDataApi_SensorDataBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BackgroundDataApi.SensorDataBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pid_burst_result")

    private val pidBurstResultAdapter: JsonAdapter<PidBurstResult> =
            moshi.adapter<PidBurstResult>(PidBurstResult::class.java, emptySet(),
            "pidBurstResult")

    override fun fromJson(reader: JsonReader): BackgroundDataApi.SensorDataBody {
        var pidBurstResult: PidBurstResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, so 0 means pid_burst_result and
            // -1 any other key; a repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> pidBurstResult = pidBurstResultAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pidBurstResult", "pid_burst_result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so an object without the key, such as {}, fails with a
        // missing-property error instead of building a body.
        return BackgroundDataApi.SensorDataBody(
                pidBurstResult = pidBurstResult ?: throw
                        Util.missingProperty("pidBurstResult", "pid_burst_result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundDataApi.SensorDataBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pid_burst_result")
        pidBurstResultAdapter.toJson(writer, value_.pidBurstResult)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BackgroundDataApi.SensorDataBody)"
}
