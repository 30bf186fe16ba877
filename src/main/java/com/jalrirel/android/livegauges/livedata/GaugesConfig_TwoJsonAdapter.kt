/*
 * Reads and writes GaugesConfig.Two as a JSON object with the fields "left" and "right". Both
 * fields are encoded by one GaugesConfig.Gauge adapter that is fetched once from Moshi when this
 * adapter is built. When reading, selectName matches each name against a fixed options table, and
 * the index it returns decides which field gets filled. Unknown names are skipped, but both fields
 * must be present and non-null or reading throws. Writing always emits left, then right.
 */
package com.jalrirel.android.livegauges.livedata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GaugesConfig_TwoJsonAdapter(moshi: Moshi) :
    JsonAdapter<GaugesConfig.Two>() {

    /**
     * The order here sets the indexes that selectName returns: 0 means "left" and 1 means "right",
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("left", "right")

    private val gaugeAdapter: JsonAdapter<GaugesConfig.Gauge> =
        moshi.adapter(GaugesConfig.Gauge::class.java, emptySet(), "left")

    override fun fromJson(reader: JsonReader): GaugesConfig.Two {
        var left: GaugesConfig.Gauge? = null
        var right: GaugesConfig.Gauge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null raises unexpectedNull here, while a key that never appears
                // fails later with missingProperty. A repeated key is simply overwritten, so the
                // last one wins.
                0 -> left = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "left",
                    "left",
                    reader
                )
                1 -> right = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "right",
                    "right",
                    reader
                )
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader positioned at the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run only after endObject, so the whole object is consumed
        // before reporting which field was absent.
        return GaugesConfig.Two(
            left = left ?: throw Util.missingProperty("left", "left", reader),
            right = right ?: throw Util.missingProperty("right", "right", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GaugesConfig.Two?) {
        // Null values are rejected, so callers that need null support must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("left")
        gaugeAdapter.toJson(writer, value_.left)
        writer.name("right")
        gaugeAdapter.toJson(writer, value_.right)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GaugesConfig.Two)"
}
