/*
 * Moshi adapter for a single Gauge, stored as a JSON object with pid, displayType and unit. Each
 * field is delegated to the adapter Moshi supplies for its type, so the enum and unit encodings
 * are whatever those adapters produce. The Four and One adapters call into this one for every
 * gauge they hold.
 */
package com.jalrirel.android.livegauges.livedata

import com.jalrirel.android.livegauges.livedata.GaugesConfig.Gauge
import com.jalrirel.android.livegauges.livedata.GaugesConfig.Gauge.DisplayType
import com.jalrirel.android.utils.MeasurementUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GaugesConfig_GaugeJsonAdapter(moshi: Moshi) : JsonAdapter<Gauge>() {
    public override fun fromJson(reader: JsonReader): Gauge {
        var pid: ModeOnePid? = null
        var displayType: DisplayType? = null
        var unit: MeasurementUnit? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys match by index in options: 0 is pid, 1 is displayType and 2 is unit; -1 marks
            // any other key, which is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> pid = modeOnePidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid",
                        "pid", reader)
                // A JSON null for any field throws at once, while the checks after endObject catch
                // fields that never appeared.
                1 -> displayType = displayTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("displayType", "displayType", reader)
                2 -> unit = measurementUnitAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("unit", "unit", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Gauge is built only once all three values are known; an object with pid and unit but
        // no displayType throws a missing-property error for displayType.
        return Gauge(
                pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
                displayType = displayType ?: throw Util.missingProperty("displayType",
                        "displayType", reader),
                unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: Gauge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing follows the fixed order pid, displayType, unit; reading does not depend on this
        // order.
        writer.beginObject()
        writer.name("pid")
        modeOnePidAdapter.toJson(writer, value.pid)
        writer.name("displayType")
        displayTypeAdapter.toJson(writer, value.displayType)
        writer.name("unit")
        measurementUnitAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("GaugesConfig.Gauge").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("pid", "displayType", "unit")

    private val modeOnePidAdapter: JsonAdapter<ModeOnePid> = moshi.adapter<ModeOnePid>(ModeOnePid::class.java,
            emptySet(), "pid")

    private val displayTypeAdapter: JsonAdapter<DisplayType> = moshi.adapter<DisplayType>(DisplayType::class.java,
            emptySet(), "displayType")

    private val measurementUnitAdapter: JsonAdapter<MeasurementUnit> =
            moshi.adapter<MeasurementUnit>(MeasurementUnit::class.java, emptySet(), "unit")
}
