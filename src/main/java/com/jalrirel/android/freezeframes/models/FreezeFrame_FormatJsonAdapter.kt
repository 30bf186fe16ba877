/*
 * Reads and writes FreezeFrame.Format JSON with Moshi, using a non-null String adapter for value
 * and a nullable one for unit. Reading scans names in any order and skips unknown ones. It
 * requires value and lets unit be absent or null. Writing emits value and then unit, passing a
 * null unit to the nullable adapter.
 */
package com.jalrirel.android.freezeframes.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreezeFrame_FormatJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FreezeFrame.Format>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "unit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "value")

    /**
     * Both adapters come from the same String lookup; only the declared nullability differs, and
     * this one is used where null is allowed.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "unit")

    override fun fromJson(reader: JsonReader): FreezeFrame.Format {
        var value_: String? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails at once, and the error uses the property name value__.
                0 -> value_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                // There is no null check here, so an explicit JSON null and a missing key both
                // leave unit null.
                1 -> unit = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only value is required; for example {"value":"9000"} yields Format("9000", null).
        return FreezeFrame.Format(
                value = value_ ?: throw Util.missingProperty("value__", "value", reader),
                unit = unit
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreezeFrame.Format?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("unit")
        // A null unit reaches the writer as a null value, and the writer's serializeNulls setting
        // decides whether the unit key is kept.
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }

    /**
     * 44 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FreezeFrame.Format").append(')')
    }
}
