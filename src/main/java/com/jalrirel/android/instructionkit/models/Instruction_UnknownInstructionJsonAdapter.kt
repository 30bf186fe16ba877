/*
 * Converts Instruction.UnknownInstruction to and from JSON, keeping only the id key. Every other
 * key is skipped when reading, so only the id survives a read followed by a write. Writing emits
 * an object holding id alone.
 */
package com.jalrirel.android.instructionkit.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Instruction_UnknownInstructionJsonAdapter(moshi: Moshi) : JsonAdapter<Instruction.UnknownInstruction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(Instruction.UnknownInstruction)"

    override fun fromJson(reader: JsonReader): Instruction.UnknownInstruction {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id fails here; an id that never appears fails after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields of any
                    // shape never cause an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the id key repeats, the last value read wins.
        return Instruction.UnknownInstruction(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Instruction.UnknownInstruction?) {
        // Null input throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
