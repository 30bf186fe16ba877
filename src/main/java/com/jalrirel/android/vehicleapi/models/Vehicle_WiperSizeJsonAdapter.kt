/*
 * Converts between JSON objects and Vehicle.WiperSize, which has two optional integer sizes, one
 * for each wiper side. fromJson accepts either key, both or neither, and leaves a missing or null
 * side as null. toJson writes both keys through the one nullable integer adapter.
 */
package com.jalrirel.android.vehicleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

@Suppress("DEPRECATION")
class Vehicle_WiperSizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Vehicle.WiperSize>() {
    /**
     * Index 0 is driver_wiper and index 1 is passenger_wiper, matching the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "driver_wiper",
            "passenger_wiper",
        )

    /**
     * Both sides share this adapter, despite its single field label.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "driverWiperSize",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Vehicle.WiperSize)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Vehicle.WiperSize {
        reader.beginObject()
        var driverWiperSize: Int? = null
        var passengerWiperSize: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> driverWiperSize = nullableIntAdapter.fromJson(reader)
                1 -> passengerWiperSize = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown name stays pending after selectName, so skipName runs before
                    // skipValue discards the entry.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // An empty object {} yields a WiperSize whose two sizes are null; nothing here is
        // required.
        return Vehicle.WiperSize(
            driverWiperSize = driverWiperSize,
            passengerWiperSize = passengerWiperSize,
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        size: Vehicle.WiperSize?,
    ) {
        if (size == null) {
            // A null WiperSize is rejected; nullSafe() is needed to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("driver_wiper")
        nullableIntAdapter.toJson(writer, size.driverWiperSize)
        writer.name("passenger_wiper")
        nullableIntAdapter.toJson(writer, size.passengerWiperSize)
        writer.endObject()
    }
}
