/*
 * Reads and writes DocumentConfig as a JSON object with the fields titleRes and contentUrlString,
 * handing each value to an Int or String adapter taken from the supplied Moshi. fromJson accepts
 * the fields in any order, ignores unknown names and builds the config only after the object
 * closes. toJson always writes both fields in a fixed order.
 */
package com.jalrirel.android.documentviewer.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

/**
 * ```proguard
 * -keepclassmembers class com.jalrirel.android.documentviewer.internal.DocumentConfig {
 *     <init>(int,java.lang.String);
 * }
 * ```
 */
internal class DocumentConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentConfig>() {
    /**
     * The order of names here sets the 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("titleRes", "contentUrlString")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "titleRes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contentUrlString")

    override fun toString(): String = "GeneratedJsonAdapter(${"DocumentConfig"})"

    override fun fromJson(reader: JsonReader): DocumentConfig {
        var titleRes: Int? = null
        var contentUrlString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    titleRes = this.intAdapter.fromJson(reader)
                    // An explicit JSON null for this non-null field is rejected at once, so it is
                    // not mistaken later for a field that is absent.
                    if (titleRes == null) {
                        throw Util.unexpectedNull("titleRes", "titleRes", reader)
                    }
                }
                1 -> {
                    contentUrlString = this.stringAdapter.fromJson(reader)
                    if (contentUrlString == null) {
                        throw Util.unexpectedNull("contentUrlString", "contentUrlString",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here and is reported as missing. For example,
        // {"titleRes":5} fails on contentUrlString.
        return DocumentConfig(
            titleRes = titleRes ?: throw Util.missingProperty("titleRes",
                "titleRes", reader),
            contentUrlString = contentUrlString ?: throw Util.missingProperty("contentUrlString",
                "contentUrlString", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("titleRes")
        this.intAdapter.toJson(writer, value_.titleRes)
        writer.name("contentUrlString")
        this.stringAdapter.toJson(writer, value_.contentUrlString)
        writer.endObject()
    }
}
