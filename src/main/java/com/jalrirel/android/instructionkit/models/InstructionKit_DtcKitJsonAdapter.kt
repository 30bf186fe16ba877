/*
 * Reads and writes InstructionKit.DtcKit as a JSON object with id and instructions keys. Decoding
 * each nested instruction is delegated to the adapter this Moshi instance resolves for
 * List<Instruction>. Reading throws on a null or missing field, and writing rejects a null value.
 */
package com.jalrirel.android.instructionkit.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InstructionKit_DtcKitJsonAdapter(moshi: Moshi) : JsonAdapter<InstructionKit.DtcKit>() {
    /**
     * Indices 0 and 1 of these names select the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "instructions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val listOfInstructionAdapter: JsonAdapter<List<Instruction>> = moshi.adapter(Types.newParameterizedType(List::class.java, Instruction::class.java), emptySet(), "instructions")

    override fun toString(): String = "GeneratedJsonAdapter(InstructionKit.DtcKit)"

    override fun fromJson(reader: JsonReader): InstructionKit.DtcKit {
        var id: Int? = null
        var instructions: List<Instruction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once; a key that never appears is caught
                // after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> instructions = listOfInstructionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructions", "instructions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id or instructions throws via missingProperty; an empty instructions array is
        // accepted, and a repeated key keeps its last value.
        return InstructionKit.DtcKit(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            instructions = instructions ?: throw Util.missingProperty("instructions", "instructions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InstructionKit.DtcKit?) {
        // Null is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in a fixed order.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("instructions")
        listOfInstructionAdapter.toJson(writer, value.instructions)
        writer.endObject()
    }
}
