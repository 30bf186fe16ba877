/*
 * Converts RenlaNex to and from JSON with Moshi, reading and writing only the
 * "vehicle_history_url" key. fromJson matches each name against a prebuilt options table, hands
 * matched values to a String adapter and skips all other keys. toJson writes that single field
 * back.
 */
package com.jalrirel.android.renlanex.internal.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RenlaNexJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenlaNex>() {
    /**
     * selectName returns 0 for this sole entry and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicle_history_url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "urlString")

    override fun toString(): String = "GeneratedJsonAdapter(RenlaNex)"

    override fun fromJson(reader: JsonReader): RenlaNex {
        var urlString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value overwrites the earlier one.
                0 -> {
                    // A present but null value fails at once with an unexpected-null error, not a
                    // missing-property error.
                    urlString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "urlString", "vehicle_history_url", reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, urlString is still null here and reading fails with a
        // missing-property error.
        return RenlaNex(
            urlString = urlString ?: throw Util.missingProperty(
                "urlString", "vehicle_history_url", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RenlaNex?) {
        // Null is rejected; callers that need nulls must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_history_url")
        stringAdapter.toJson(writer, value_.urlString)
        writer.endObject()
    }
}
