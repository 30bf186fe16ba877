/*
 * Reads and writes UnknownInstruction as a JSON object in which id is the only key kept. When
 * reading, every other key and its value are skipped, so an object of any shape yields an instance
 * as long as it has a non-null integer id. Writing emits only the id.
 */
package com.jalrirel.android.instructionkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Objects

@Suppress("unused")
internal class Instruction_UnknownInstructionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Instruction.UnknownInstruction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(Instruction.UnknownInstruction)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Instruction.UnknownInstruction {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id throws immediately; if id is repeated, the last value is kept.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without id fails here, after the whole object has been consumed.
    return Instruction.UnknownInstruction(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: Instruction.UnknownInstruction?): Unit {
    // Null input throws instead of producing a JSON null.
    val value = Objects.requireNonNull<Instruction.UnknownInstruction>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)

    writer.endObject()
  }
}
