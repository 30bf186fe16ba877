/*
 * Converts VehicleKeys to and from a JSON object with the keys "vehicleId" and "vin", passing each
 * value to an adapter obtained from the given Moshi. Reading needs both keys with non-null values
 * and skips any other key. Writing emits both keys in that order and throws on a null VehicleKeys.
 */
package com.jalrirel.android.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleKeysJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleKeys>() {
    /**
     * selectName returns an index into this list: 0 for "vehicleId", 1 for "vin", and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleId", "vin")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "vehicleId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "vin")

    override fun toJson(writer: JsonWriter, value: VehicleKeys?) {
        value?.let { `value_` ->
            writer.beginObject()
            writer.name("vehicleId")
            intAdapter.toJson(writer, `value_`.vehicleId)
            writer.name("vin")
            stringAdapter.toJson(writer, `value_`.vin)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun fromJson(reader: JsonReader): VehicleKeys {
        var vehicleId: Int? = null
        var vin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once. A repeated key overwrites the earlier value, so
                // the last one wins.
                0 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
                1 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws here. For example,
        // {"vin":"X"} fails on vehicleId.
        return VehicleKeys(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader)
        )
    }

    /**
     * 33 is the builder's capacity and equals the length of "GeneratedJsonAdapter(VehicleKeys)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("VehicleKeys").append(')')
    }
}
