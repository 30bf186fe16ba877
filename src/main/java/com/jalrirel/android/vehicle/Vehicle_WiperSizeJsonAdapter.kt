/*
 * Converts Vehicle.WiperSize to and from a JSON object whose snake_case keys "driver_wiper",
 * "passenger_wiper" and "rear_wiper" map to the driver, passenger and rear size properties. One
 * shared nullable-Int adapter handles all three values. Reading therefore requires no key, and a
 * missing key or a JSON null both give null. Writing emits the keys in that fixed order and throws
 * on a null WiperSize.
 */
package com.jalrirel.android.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Vehicle_WiperSizeJsonAdapter(moshi: Moshi) : JsonAdapter<Vehicle.WiperSize>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("driver_wiper", "passenger_wiper", "rear_wiper")

    /**
     * javaObjectType asks for the boxed Integer type so that the adapter can carry null.
     * "driverWiperSize" is passed as the property name, yet this one adapter serves all three
     * fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "driverWiperSize"
        )

    override fun toJson(writer: JsonWriter, value: Vehicle.WiperSize?) {
        value?.let { `value_` ->
            writer.beginObject()
            writer.name("driver_wiper")
            nullableIntAdapter.toJson(writer, `value_`.driverWiperSize)
            writer.name("passenger_wiper")
            nullableIntAdapter.toJson(writer, `value_`.passengerWiperSize)
            writer.name("rear_wiper")
            nullableIntAdapter.toJson(writer, `value_`.rearWiperSize)
            writer.endObject()
        } ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
    }

    override fun fromJson(reader: JsonReader): Vehicle.WiperSize {
        var driverWiperSize: Int? = null
        var passengerWiperSize: Int? = null
        var rearWiperSize: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> driverWiperSize = nullableIntAdapter.fromJson(reader)
                1 -> passengerWiperSize = nullableIntAdapter.fromJson(reader)
                2 -> rearWiperSize = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is checked here, so {} yields a WiperSize with all three sizes null.
        return Vehicle.WiperSize(
            driverWiperSize = driverWiperSize,
            passengerWiperSize = passengerWiperSize,
            rearWiperSize = rearWiperSize
        )
    }

    /**
     * 39 is the builder's capacity and equals the length of
     * "GeneratedJsonAdapter(Vehicle.WiperSize)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Vehicle.WiperSize").append(')')
    }
}
