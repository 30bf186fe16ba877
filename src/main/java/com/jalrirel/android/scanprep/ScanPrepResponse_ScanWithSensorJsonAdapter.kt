/*
 * Converts ScanWithSensor to and from a JSON object with the keys sensor and isNewSensor. Each
 * field goes through an adapter that is looked up once from the Moshi instance at construction.
 */
package com.jalrirel.android.scanprep

import com.jalrirel.android.apisensor.LocalSensor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanPrepResponse_ScanWithSensorJsonAdapter(moshi: Moshi) : JsonAdapter<ScanPrepResponse.ScanWithSensor>() {
    /**
     * selectName returns a key's index in this list, so 0 is sensor and 1 is isNewSensor; the
     * order must match the when branches below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("sensor", "isNewSensor")

    private val localSensorAdapter: JsonAdapter<LocalSensor> =
            moshi.adapter<LocalSensor>(LocalSensor::class.java, emptySet(), "sensor")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isNewSensor")

    override fun toJson(writer: JsonWriter, value: ScanPrepResponse.ScanWithSensor?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sensor")
        localSensorAdapter.toJson(writer, value.sensor)
        writer.name("isNewSensor")
        booleanAdapter.toJson(writer, value.isNewSensor)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ScanPrepResponse.ScanWithSensor {
        var sensor: LocalSensor? = null
        var isNewSensor: Boolean? = null

        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sensor = localSensorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sensor", "sensor", reader)
                1 -> isNewSensor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewSensor", "isNewSensor", reader)
                -1 -> {
                    // Unknown keys (index -1) are skipped with their values, so an input such as
                    // {"sensor":…,"isNewSensor":true,"extra":1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required. A missing key throws here, while an explicit JSON null already
        // threw inside the loop.
        return ScanPrepResponse.ScanWithSensor(
                sensor = sensor ?: throw Util.missingProperty("sensor", "sensor", reader),
                isNewSensor = isNewSensor ?: throw Util.missingProperty("isNewSensor", "isNewSensor", reader)
        )
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ScanPrepResponse.ScanWithSensor").append(')')
    }
}
