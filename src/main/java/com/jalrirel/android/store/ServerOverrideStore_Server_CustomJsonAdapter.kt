/*
 * Converts Server.Custom to and from a JSON object with one string field, url. fromJson matches
 * field names against a one-entry Options table, skips unknown fields and insists url is present
 * and not null; toJson writes the same one-field object back, so values round-trip.
 */
package com.jalrirel.android.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public final class ServerOverrideStore_Server_CustomJsonAdapter(moshi: Moshi) : JsonAdapter<ServerOverrideStore.Server.Custom>() {
    /**
     * Index 0 in selectName results means "url".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    /**
     * Fetched from Moshi once per adapter and reused for every read and write.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    public override fun fromJson(reader: JsonReader): ServerOverrideStore.Server.Custom {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here; if url appears twice, the last value wins.
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so an object without a url key fails with missingProperty.
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        return ServerOverrideStore.Server.Custom(url)
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: ServerOverrideStore.Server.Custom?,
    ) {
        // Null is refused here; nullSafe() wraps the adapter to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    public override fun toString(): String {
        // 55 is the exact length: 21 for "GeneratedJsonAdapter(", 33 for the class name, 1 for
        // ')'.
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("ServerOverrideStore.Server.Custom").append(')')
        }
    }
}
