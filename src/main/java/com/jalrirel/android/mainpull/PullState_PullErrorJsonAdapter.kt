/*
 * Converts PullState.PullError to and from a JSON object holding sensorUsed and reason. Each value
 * goes through an adapter taken from the given Moshi instance. fromJson accepts the keys in any
 * order and throws when either one is missing or explicitly null. toJson always writes both keys.
 */
package com.jalrirel.android.mainpull

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.main.condition.diagnostic.PullErrorReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PullState_PullErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PullState.PullError>() {
    /**
     * Index 0 is sensorUsed and index 1 is reason, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sensorUsed", "reason")

    private val apiSensorAdapter: JsonAdapter<ApiSensor> =
        moshi.adapter(ApiSensor::class.java, emptySet(), "sensorUsed")

    private val pullErrorReasonAdapter: JsonAdapter<PullErrorReason> =
        moshi.adapter(PullErrorReason::class.java, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): PullState.PullError {
        var sensorUsed: ApiSensor? = null
        var reason: PullErrorReason? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names come back as -1 and are skipped along with their value, so extra
            // keys in the JSON do not break reading.
            when (reader.selectName(options)) {
                0 ->
                    sensorUsed =
                        apiSensorAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sensorUsed", "sensorUsed", reader)

                1 ->
                    reason =
                        pullErrorReasonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reason", "reason", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only reason ends up here and throws missingProperty for
        // sensorUsed.
        return PullState.PullError(
            sensorUsed = sensorUsed ?: throw Util.missingProperty("sensorUsed", "sensorUsed", reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PullState.PullError?,
    ) {
        // Null cannot be written as an object. Wrapping this adapter with nullSafe() is the way to
        // emit a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sensorUsed")
        apiSensorAdapter.toJson(writer, value_.sensorUsed)
        writer.name("reason")
        pullErrorReasonAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PullState.PullError)"
}
