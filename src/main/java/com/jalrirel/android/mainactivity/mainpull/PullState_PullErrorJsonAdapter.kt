/*
 * Converts PullState.PullError to and from a JSON object with the keys "sensorUsed" and "reason".
 * Each field is encoded by an adapter taken from the Moshi instance passed to the constructor.
 * Reading matches each key by its index in a fixed options table and skips unknown keys. It
 * rejects null or missing values before building the result.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.apisensor.LocalSensor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PullState_PullErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PullState.PullError>() {
    /**
     * The order here must match the branches in fromJson: index 0 is sensorUsed and index 1 is
     * reason.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sensorUsed", "reason")

    private val localSensorAdapter: JsonAdapter<LocalSensor> =
        moshi.adapter(LocalSensor::class.java, emptySet(), "sensorUsed")

    private val pullErrorReasonAdapter: JsonAdapter<PullErrorReason> =
        moshi.adapter(PullErrorReason::class.java, emptySet(), "reason")

    override fun toJson(writer: JsonWriter, value_: PullState.PullError?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sensorUsed")
        this.localSensorAdapter.toJson(writer, value_.sensorUsed)
        writer.name("reason")
        this.pullErrorReasonAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PullState.PullError {
        reader.beginObject()
        var sensorUsedValue: LocalSensor? = null
        var reasonValue: PullErrorReason? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, which falls through to the skip
            // branch.
            when (reader.selectName(this.options)) {
                0 -> {
                    sensorUsedValue = this.localSensorAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, with the reader's path, rather
                    // than at the missing-property checks after the loop.
                    if (sensorUsedValue == null) {
                        throw Util.unexpectedNull("sensorUsed", "sensorUsed", reader)
                    }
                }
                1 -> {
                    reasonValue = this.pullErrorReasonAdapter.fromJson(reader)
                    if (reasonValue == null) {
                        throw Util.unexpectedNull("reason", "reason", reader)
                    }
                }
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // These checks run only after the whole object is read, so they catch keys that never
        // appeared; if a key repeats, the last value read wins.
        if (sensorUsedValue == null) throw Util.missingProperty("sensorUsed", "sensorUsed", reader)
        if (reasonValue == null) throw Util.missingProperty("reason", "reason", reader)
        
        return PullState.PullError(sensorUsedValue, reasonValue)
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PullState.PullError")
        append(')')
    }
}
