/*
 * Converts a DtcKit to and from a JSON object with an integer "id" and an "instructions" array,
 * using a Moshi Int adapter and a list adapter that handles each Instruction. Reading accepts the
 * keys in any order and ignores unknown ones; both fields must end up present and non-null, or an
 * exception is thrown.
 */
package com.jalrirel.android.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InstructionKit_DtcKitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstructionKit.DtcKit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "instructions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val listOfInstructionAdapter:
        JsonAdapter<List<InstructionKit.Instruction>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, InstructionKit.Instruction::class.java),
            emptySet(),
            "instructions"
        )


    override fun fromJson(reader: JsonReader): InstructionKit.DtcKit {
        var id: Int? = null
        var instructions: List<InstructionKit.Instruction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each index maps to the options list, 0 for "id" and 1 for "instructions"; a repeated
            // key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                // An explicit null "instructions" value throws here; a key that never appears is
                // caught below, after endObject.
                1 -> instructions = listOfInstructionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "instructions",
                        "instructions",
                        reader
                    )
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-field checks run in argument order, so an object lacking both keys reports "id"
        // first.
        return InstructionKit.DtcKit(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            instructions = instructions ?: throw Util.missingProperty(
                "instructions",
                "instructions",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstructionKit.DtcKit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // "id" is always written before "instructions", whatever order the input had, so output
        // key order is fixed.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("instructions")
        listOfInstructionAdapter.toJson(writer, value_.instructions)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("InstructionKit.DtcKit").append(')')
    }
}
