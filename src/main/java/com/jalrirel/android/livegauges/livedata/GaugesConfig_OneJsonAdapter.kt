/*
 * Moshi adapter for GaugesConfig.One, a JSON object whose single key gauge holds a Gauge, read and
 * written through the Gauge adapter from Moshi; other keys are skipped, and a null or absent gauge
 * fails.
 */
package com.jalrirel.android.livegauges.livedata

import com.jalrirel.android.livegauges.livedata.GaugesConfig.Gauge
import com.jalrirel.android.livegauges.livedata.GaugesConfig.One
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GaugesConfig_OneJsonAdapter(moshi: Moshi) : JsonAdapter<One>() {
    public override fun fromJson(reader: JsonReader): One {
        var gauge: Gauge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Options holds only index 0, so every key other than gauge takes the -1 branch.
            when (reader.selectName(options)) {
                0 -> gauge = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gauge",
                        "gauge", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return One(
                gauge = gauge ?: throw Util.missingProperty("gauge", "gauge", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: One?) {
        // A null One cannot be written directly; nullSafe on this adapter is needed to emit JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gauge")
        gaugeAdapter.toJson(writer, value.gauge)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("GaugesConfig.One").append(')') }

    /**
     * Options encodes the key name once at construction, so selectName can match it on every read
     * without building strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gauge")

    private val gaugeAdapter: JsonAdapter<Gauge> = moshi.adapter<Gauge>(Gauge::class.java,
            emptySet(), "gauge")
}
