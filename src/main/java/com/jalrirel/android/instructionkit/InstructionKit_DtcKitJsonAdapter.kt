/*
 * Reads and writes DtcKit JSON objects with keys id and instructions, passing each value to an Int
 * adapter or an Instruction-list adapter from the same Moshi. Parsing fills nullable slots in any
 * key order and builds the kit once both are set. Writing emits id before instructions.
 */
package com.jalrirel.android.instructionkit

import com.jalrirel.android.instructionkit.InstructionKit.DtcKit
import com.jalrirel.android.instructionkit.InstructionKit.Instruction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InstructionKit_DtcKitJsonAdapter(moshi: Moshi) : JsonAdapter<DtcKit>() {
    private val options: Options = Options.of("id", "instructions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val listOfInstructionAdapter: JsonAdapter<List<Instruction>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Instruction::class.java), emptySet(), "instructions")
    override fun fromJson(reader: JsonReader): DtcKit {
        var id: Int? = null
        var instructions: List<Instruction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is id, 1 is instructions, and -1 is any other name; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> instructions = listOfInstructionAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("instructions", "instructions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is not consumed, so skipName precedes skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws, naming both its Kotlin and JSON names; {"id": 3} fails on
        // instructions.
        return DtcKit(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            instructions = instructions ?: throw Util.missingProperty("instructions", "instructions", reader)
        )
    }
    /**
     * Null is rejected; nullSafe() allows it.
     */
    override fun toJson(writer: JsonWriter, value_: DtcKit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("instructions")
        listOfInstructionAdapter.toJson(writer, value_.instructions)
        writer.endObject()
    }
    /**
     * 43 = GeneratedJsonAdapter( 21 + InstructionKit.DtcKit 21 + closing parenthesis 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("InstructionKit.DtcKit").append(')')
    }
}
