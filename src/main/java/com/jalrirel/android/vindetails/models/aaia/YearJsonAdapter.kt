/*
 * Reads and writes Year as a JSON object whose only key, "year", holds the Int kept in the Year's
 * id property. The JSON name and the Kotlin name differ, so the error messages cite both.
 */
package com.jalrirel.android.vindetails.models.aaia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class YearJsonAdapter(moshi: Moshi) : JsonAdapter<Year>() {

    /**
     * Only "year" is recognised, so an "id" key in the input is skipped like any other unknown
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("year")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(Year)"

    override fun fromJson(reader: JsonReader): Year {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "year", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"year":2004,"name":"x"} becomes Year(id = 2004), and toJson writes that
        // back as {"year":2004}.
        return Year(
            id = id ?: throw Util.missingProperty("id", "year", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Year?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("year")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
