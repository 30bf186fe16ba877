/*
 * Reads and writes OmniInstruction as a flat JSON object of four fields, one String and three
 * Ints. A single Int adapter serves id, timeout and delayMs. Every field is required and must be
 * non-null.
 */
package com.jalrirel.android.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OmniInstructionJsonAdapter(moshi: Moshi) : JsonAdapter<OmniInstruction>() {

    /**
     * Index order here matches the 0–3 branches in fromJson; reordering one without the other
     * mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "request", "timeout", "delayMs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "request")

    /**
     * Writes all four fields in a fixed order; null input throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OmniInstruction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("request")
        stringAdapter.toJson(writer, value.request)
        writer.name("timeout")
        intAdapter.toJson(writer, value.timeout)
        writer.name("delayMs")
        intAdapter.toJson(writer, value.delayMs)
        writer.endObject()
    }

    /**
     * Declared nullable, but it either returns an instruction or throws. Example:
     * {"id":1,"request":"r","timeout":30} parses three fields, then throws missingProperty for
     * delayMs after endObject.
     */
    override fun fromJson(reader: JsonReader): OmniInstruction? {
        var id: Int? = null
        var request: String? = null
        var timeout: Int? = null
        var delayMs: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws at once; a repeated name keeps the last value.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> request = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("request", "request", reader)
                2 -> timeout = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                3 -> delayMs = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("delayMs", "delayMs", reader)
                -1 -> {
                    // Unmatched names are consumed together with their values so the loop stays on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OmniInstruction(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            request = request ?: throw Util.missingProperty("request", "request", reader),
            timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
            delayMs = delayMs ?: throw Util.missingProperty("delayMs", "delayMs", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(OmniInstruction)"
}
