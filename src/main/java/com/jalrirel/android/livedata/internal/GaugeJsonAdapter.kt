/*
 * Converts a Gauge to a three-key JSON object and back. Each field is handed to the Moshi adapter
 * for that field's type, taken from the Moshi instance passed in. fromJson accepts the keys in any
 * order and skips keys it does not know. It fails if any of the three is null or missing.
 */
package com.jalrirel.android.livedata.internal

import com.jalrirel.android.livedata.internal.Gauge.DisplayType
import com.jalrirel.android.utils.MeasurementUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GaugeJsonAdapter(moshi: Moshi) : JsonAdapter<Gauge>() {
    /**
     * The index of each name here is the value selectName returns: 0 for pid, 1 for displayType, 2
     * for unit. The branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pid", "displayType", "unit")

    private val modeOnePidAdapter: JsonAdapter<ModeOnePid> =
        moshi.adapter(ModeOnePid::class.java, emptySet(), "pid")

    private val displayTypeAdapter: JsonAdapter<DisplayType> = moshi.adapter(
        DisplayType::class.java, emptySet(), "displayType"
    )

    private val measurementUnitAdapter: JsonAdapter<MeasurementUnit> =
        moshi.adapter(MeasurementUnit::class.java, emptySet(), "unit")

    override fun toJson(writer: JsonWriter, value: Gauge?) {
        // This adapter refuses a null Gauge; only a nullSafe() wrapper can write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pid")
        modeOnePidAdapter.toJson(writer, value.pid)
        writer.name("displayType")
        displayTypeAdapter.toJson(writer, value.displayType)
        writer.name("unit")
        measurementUnitAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    /**
     * Each field starts as null and is filled as its key is read. If a key appears twice, the
     * later value replaces the earlier one. The nulls are checked only after the whole object has
     * been read.
     */
    override fun fromJson(reader: JsonReader): Gauge? {
        reader.beginObject()
        var pid: ModeOnePid? = null
        var type: DisplayType? = null
        var unit: MeasurementUnit? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds an explicit JSON null fails right away through
                // unexpectedNull. It is not treated as a missing key.
                0 -> pid =
                    modeOnePidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pid", "pid", reader
                    )
                1 -> type =
                    displayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayType", "displayType", reader
                    )
                2 -> unit =
                    measurementUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unit", "unit", reader
                    )
                -1 -> {
                    // A key not in options gives -1. Skipping both its name and its value lets the
                    // loop move on, so an extra field such as "id" is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks throw missingProperty for the first required key that never appeared.
        if (pid == null) {
            throw Util.missingProperty("pid", "pid", reader)
        }
        if (type == null) {
            throw Util.missingProperty("displayType", "displayType", reader)
        }
        if (unit == null) {
            throw Util.missingProperty("unit", "unit", reader)
        }
        return Gauge(pid, type, unit)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Gauge)"
    }
}
