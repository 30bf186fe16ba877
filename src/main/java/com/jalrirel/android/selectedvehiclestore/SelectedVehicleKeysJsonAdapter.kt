/*
 * Converts SelectedVehicleKeys to and from a JSON object with the keys vehicleId and vin. It hands
 * each value to an adapter taken from the Moshi instance at construction. Reading accepts the keys
 * in any order, collects them into nullable locals and builds the object only after the JSON
 * object closes. Writing always emits both fields in a fixed order.
 */
package com.jalrirel.android.selectedvehiclestore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SelectedVehicleKeysJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectedVehicleKeys>() {
    /**
     * Key positions here must match the 0 and 1 branches in fromJson; selectName returns -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleId", "vin")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "vehicleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vin")

    override fun fromJson(reader: JsonReader): SelectedVehicleKeys {
        var vehicleId: Int? = null
        var vin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and a repeated key overwrites the earlier
                // value.
                0 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vehicleId", "vehicleId", reader)
                1 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin",
                    "vin", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object fails here, so both fields are required.
        return SelectedVehicleKeys(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectedVehicleKeys?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(SelectedVehicleKeys)"
}
