/*
 * Reads and writes InstructionResponse as a JSON object with "instruction_id" and "frames". The
 * frames list goes through an adapter that Moshi looks up for List<ByteString> qualified with
 * HexString, so that adapter decides how the bytes are encoded. fromJson reads both keys in any
 * order, skips unknown ones and throws on a null or missing value. toJson writes the id first and
 * then the frames.
 */
package com.jalrirel.android.pulleventapi.models

import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okio.ByteString

class InstructionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstructionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("instruction_id", "frames")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "instructionId")

  /**
   * Passing setOf(HexString()) asks Moshi for the adapter registered under that qualifier rather
   * than for a plain List<ByteString> adapter.
   */
  private val listOfByteStringAtHexStringAdapter: JsonAdapter<List<ByteString>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ByteString::class.java), setOf(HexString()),
      "frames")

  public override fun fromJson(reader: JsonReader): InstructionResponse {
    var instructionId: Int? = null
    var frames: List<ByteString>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id throws unexpectedNull at once, and a repeated key overwrites the earlier
        // value.
        0 -> instructionId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("instructionId", "instruction_id", reader)

        1 -> frames = listOfByteStringAtHexStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("frames", "frames", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InstructionResponse(
        instructionId = instructionId ?: throw Util.missingProperty("instructionId",
            "instruction_id", reader),
        frames = frames ?: throw Util.missingProperty("frames", "frames", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InstructionResponse?) {
    // A null value cannot be written directly; wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instruction_id")
    intAdapter.toJson(writer, value_.instructionId)
    writer.name("frames")
    listOfByteStringAtHexStringAdapter.toJson(writer, value_.frames)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(InstructionResponse)"
}
