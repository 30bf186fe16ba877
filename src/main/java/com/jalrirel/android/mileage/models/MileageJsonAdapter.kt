/*
 * Converts Mileage to and from a JSON object by hand with Moshi, using the snake_case key names.
 * Each field gets a delegate adapter obtained once from the Moshi instance. fromJson collects
 * fields in any order into nullable locals and builds the object only after the closing brace.
 * toJson writes all five keys in a fixed order.
 */
package com.jalrirel.android.mileage.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class MileageJsonAdapter(moshi: Moshi) : JsonAdapter<Mileage>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "timestamp", "vehicle_vin", "indicators")
    /**
     * A single Int adapter serves both id and value.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val instantAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "timestamp")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vehicleVin")
    private val listOfGaugeAdapter: JsonAdapter<List<Gauge>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Gauge::class.java), emptySet(), "gauges")

    override fun fromJson(reader: JsonReader): Mileage {
        var id: Int? = null
        var value__: Int? = null
        var timestamp: Instant? = null
        var vehicleVin: String? = null
        var gauges: List<Gauge>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, because the local is simply reassigned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws at once. An absent key is caught later, when the
                // object is built.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> value__ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__",
                    "value",
                    reader
                )

                2 -> timestamp = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp",
                    "timestamp",
                    reader
                )

                3 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vehicleVin",
                    "vehicle_vin",
                    reader
                )

                4 -> gauges = listOfGaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gauges",
                    "indicators",
                    reader
                )
            }
        }
        reader.endObject()
        // Any of the five keys missing from the object throws missingProperty, naming both the
        // Kotlin property and the JSON key.
        return Mileage(
            id ?: throw Util.missingProperty("id", "id", reader),
            value__ ?: throw Util.missingProperty("value__", "value", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
            gauges ?: throw Util.missingProperty("gauges", "indicators", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Mileage?) {
        // Null input is rejected, so callers who need null support wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("timestamp")
        instantAdapter.toJson(writer, value_.timestamp)
        writer.name("vehicle_vin")
        stringAdapter.toJson(writer, value_.vehicleVin)
        writer.name("indicators")
        listOfGaugeAdapter.toJson(writer, value_.gauges)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Mileage)"
    }
}
