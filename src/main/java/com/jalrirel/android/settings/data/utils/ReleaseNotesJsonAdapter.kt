/*
 * Converts ReleaseNotes to and from JSON objects with Moshi, reusing a String adapter and
 * List<String> adapters obtained from the given Moshi. Reading walks the object's names once and
 * keeps the last value seen for each key. It builds the data class only after the object ends.
 * Writing always emits all five keys in a fixed order.
 */
package com.jalrirel.android.settings.data.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReleaseNotesJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseNotes>() {
    /**
     * The positions here are the indices matched in fromJson, from version at 0 through sdk at 4,
     * so reordering these names means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "notes", "internal", "technical", "sdk")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "notes")

    /**
     * This has the same element type as listOfStringAdapter; the nullable declaration lets an
     * explicit JSON null pass through for the three optional lists.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "internal")

    override fun fromJson(reader: JsonReader): ReleaseNotes {
        var version: String? = null
        var notes: List<String>? = null
        var internal: List<String>? = null
        var technical: List<String>? = null
        var sdk: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required key fails here with unexpectedNull, while an
                // absent key fails later with missingProperty.
                0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                1 -> notes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes", reader)
                2 -> internal = nullableListOfStringAdapter.fromJson(reader)
                3 -> technical = nullableListOfStringAdapter.fromJson(reader)
                4 -> sdk = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"version":"25.01","notes":[],"extra":1} yields empty notes and null
        // internal, technical and sdk, and extra is skipped.
        return ReleaseNotes(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            notes = notes ?: throw Util.missingProperty("notes", "notes", reader),
            internal = internal,
            technical = technical,
            sdk = sdk,
        )
    }

    /**
     * A null value raises an exception instead of writing null; null optional lists are written as
     * JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, value_: ReleaseNotes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("notes")
        listOfStringAdapter.toJson(writer, value_.notes)
        writer.name("internal")
        nullableListOfStringAdapter.toJson(writer, value_.internal)
        writer.name("technical")
        nullableListOfStringAdapter.toJson(writer, value_.technical)
        writer.name("sdk")
        nullableListOfStringAdapter.toJson(writer, value_.sdk)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the appended text, so the builder is sized up front.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ReleaseNotes)") }
}
