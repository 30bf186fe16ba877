/*
 * Converts RecallsActivityConfig to and from a JSON object with the fields vehicleId and vin,
 * using Moshi's Int and String adapters for the values. Reading matches each name against a
 * prebuilt options table, and the returned index picks the field. Unknown names are skipped, and a
 * null value or an absent field throws. Writing emits both fields in a fixed order and rejects a
 * null config.
 */
package com.jalrirel.android.recalls.internal.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecallsActivityConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<RecallsActivityConfig>() {
    /**
     * Index 0 is vehicleId and 1 is vin; the when in fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleId", "vin")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "vehicleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "vin")

    override fun fromJson(reader: JsonReader): RecallsActivityConfig {
        var vehicleId: Int? = null
        var vin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
                        "vehicleId", reader)
                1 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that appears twice keeps its last value; one never seen is still null here and
        // throws as a missing property.
        return RecallsActivityConfig(
                vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
                vin = vin ?: throw Util.missingProperty("vin", "vin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecallsActivityConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleId")
        intAdapter.toJson(writer, value_.vehicleId)
        writer.name("vin")
        stringAdapter.toJson(writer, value_.vin)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RecallsActivityConfig").append(')') }
}
