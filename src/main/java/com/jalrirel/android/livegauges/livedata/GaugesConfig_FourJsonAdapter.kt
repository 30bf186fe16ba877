/*
 * Moshi adapter for GaugesConfig.Four as a JSON object with the keys topLeft, topRight, bottomLeft
 * and bottomRight, each holding a Gauge. All four corners go through the same Gauge adapter, taken
 * from Moshi at construction. Reading accepts keys in any order and skips unknown ones; writing
 * emits the four keys in a fixed order.
 */
package com.jalrirel.android.livegauges.livedata

import com.jalrirel.android.livegauges.livedata.GaugesConfig.Four
import com.jalrirel.android.livegauges.livedata.GaugesConfig.Gauge
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GaugesConfig_FourJsonAdapter(moshi: Moshi) : JsonAdapter<Four>() {
    public override fun fromJson(reader: JsonReader): Four {
        var topLeft: Gauge? = null
        var topRight: Gauge? = null
        var bottomLeft: Gauge? = null
        var bottomRight: Gauge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index within options, or -1 for a key not listed; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws a JsonDataException naming the field at once,
                // separate from a key that never appears.
                0 -> topLeft = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLeft",
                        "topLeft",
                        reader)
                1 -> topRight = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topRight",
                        "topRight",
                        reader)
                2 -> bottomLeft = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomLeft",
                        "bottomLeft",
                        reader)
                3 -> bottomRight = gaugeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bottomRight", "bottomRight", reader)
                -1 -> {
                    // An unknown key and its whole value, nested or not, are consumed so the loop
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent corners are caught only after the object closes; for example, an object with just
        // topLeft fails here on topRight.
        return Four(
                topLeft = topLeft ?: throw Util.missingProperty("topLeft", "topLeft", reader),
                topRight = topRight ?: throw Util.missingProperty("topRight", "topRight", reader),
                bottomLeft = bottomLeft ?: throw Util.missingProperty("bottomLeft", "bottomLeft",
                        reader),
                bottomRight = bottomRight ?: throw Util.missingProperty("bottomRight",
                        "bottomRight", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: Four?) {
        // A null value is refused rather than written as JSON null; callers wanting null must wrap
        // this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topLeft")
        gaugeAdapter.toJson(writer, value.topLeft)
        writer.name("topRight")
        gaugeAdapter.toJson(writer, value.topRight)
        writer.name("bottomLeft")
        gaugeAdapter.toJson(writer, value.bottomLeft)
        writer.name("bottomRight")
        gaugeAdapter.toJson(writer, value.bottomRight)
        writer.endObject()
    }

    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("GaugesConfig.Four").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("topLeft", "topRight",
            "bottomLeft", "bottomRight")

    private val gaugeAdapter: JsonAdapter<Gauge> = moshi.adapter<Gauge>(Gauge::class.java,
            emptySet(), "topLeft")
}
