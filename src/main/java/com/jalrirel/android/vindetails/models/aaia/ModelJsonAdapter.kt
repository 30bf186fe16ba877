/*
 * Turns a JSON object with "id" and "name" into a Model and back again. Both keys are required and
 * must not be null, unknown keys are ignored on read, and toJson writes only these two keys.
 */
package com.jalrirel.android.vindetails.models.aaia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Model>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(Model)"

    /**
     * Reads the object in a single pass: the reader must sit at the object's start, and on return
     * it sits just past the closing brace.
     */
    override fun fromJson(reader: JsonReader): Model {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one, so
                // {"id":1,"id":2,"name":"X"} reads as Model(2, "X").
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Model(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * A null argument is refused rather than written as a JSON null, so a caller that needs null
     * output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Model?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
