/*
 * Converts SensorLastSeen to and from a JSON object with the keys vehicle_vin, sensor_id and
 * pull_time, handing each value to an adapter looked up from the given Moshi instance. fromJson
 * collects the three values in any key order and skips unknown keys. It builds the object only
 * after the closing brace, so a key that is absent or explicitly null raises an error. toJson
 * writes all three keys in a fixed order.
 */
package com.jalrirel.android.sensor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import org.threeten.bp.Instant

@Suppress("unused")
class SensorLastSeenJsonAdapter(moshi: Moshi) : JsonAdapter<SensorLastSeen>() {
    /**
     * The position of each name sets the index that selectName returns: 0 for vehicle_vin, 1 for
     * sensor_id, 2 for pull_time and -1 for any other key. It must stay in step with the branches
     * in fromJson.
     */
    private val options = JsonReader.Options.of("vehicle_vin", "sensor_id","pull_time")
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "vin")
    private val intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sensorId")
    /**
     * Moshi has no built-in Instant adapter, so construction fails unless one is registered on the
     * Moshi instance.
     */
    private val instantAdapter = moshi.adapter(Instant::class.java, emptySet(), "lastSeenAt")


    override fun toString(): String = "GeneratedJsonAdapter(SensorLastSeen)"

    override fun fromJson(reader: JsonReader): SensorLastSeen {
        reader.beginObject()
        var vin: String? = null
        var sensorId: Int? = null
        var lastSeenAt: Instant? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    vin = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vin", "vehicle_vin", reader)
                1 ->
                    sensorId = intAdapter.fromJson(reader) ?: throw unexpectedNull("sensorId", "sensor_id", reader)
                2 ->
                    lastSeenAt = instantAdapter.fromJson(reader) ?: throw unexpectedNull("lastSeenAt", "pull_time", reader)
                -1 -> {
                    // Both calls are needed to keep the reader aligned on the next key. For
                    // example, {"foo": 1} alongside the known keys is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins. A key never seen throws missingProperty,
        // naming both the Kotlin and the JSON name.
        return SensorLastSeen(
            vin = vin ?: throw missingProperty("vin", "vehicle_vin", reader),
            sensorId = sensorId ?: throw missingProperty("sensorId", "sensor_id", reader),
            lastSeenAt= lastSeenAt ?: throw missingProperty("lastSeenAt", "pull_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SensorLastSeen?) {
        if (value == null) {
            // Null objects are rejected; a nullSafe() wrapper is required to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_vin")
        stringAdapter.toJson(writer, value.vin)
        writer.name("sensor_id")
        intAdapter.toJson(writer, value.sensorId)
        writer.name("pull_time")
        instantAdapter.toJson(writer, value.lastSeenAt)
        writer.endObject()
    }
}
