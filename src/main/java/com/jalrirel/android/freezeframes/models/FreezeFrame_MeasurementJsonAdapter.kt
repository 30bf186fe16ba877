/*
 * Converts a Measurement to and from a JSON object with "name" and "formats" keys. The string and
 * the map of format types are handled by adapters taken from the Moshi instance at construction.
 * Reading fills local variables key by key and builds the Measurement only after the object
 * closes, so a missing key is detected only at the end.
 */
package com.jalrirel.android.freezeframes.models

import com.jalrirel.android.freezeframes.models.FreezeFrame.Format
import com.jalrirel.android.freezeframes.models.FreezeFrame.Measurement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE BY MOSHI CODEGEN
 */
internal class FreezeFrame_MeasurementJsonAdapter(moshi: Moshi) : JsonAdapter<Measurement>() {
    /**
     * Order matters: selectName returns 0 for "name" and 1 for "formats", which match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "formats")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val mapOfTypeFormatAdapter: JsonAdapter<Map<FreezeFrame.Format.Type, Format>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                FreezeFrame.Format.Type::class.java, Format::class.java
            ),
            emptySet(), "formats"
        )

    override fun fromJson(reader: JsonReader): Measurement {
        reader.beginObject()
        var name: String? = null
        var formats: Map<FreezeFrame.Format.Type, Format>? = null
        while (reader.hasNext()) {
            // If a key is repeated, it is read again and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while an absent key fails later, when the
                    // Measurement is built.
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                1 -> {
                    formats = mapOfTypeFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formats",
                        "formats",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unknown key and skipValue its
                    // whole value, nested content included, so the loop stays aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only "name" ends the loop with formats still null and
        // throws missingProperty for "formats".
        return Measurement(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            formats = formats ?: throw Util.missingProperty("formats", "formats", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Measurement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("formats")
        mapOfTypeFormatAdapter.toJson(writer, value_.formats)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreezeFrame.Measurement)"
}
