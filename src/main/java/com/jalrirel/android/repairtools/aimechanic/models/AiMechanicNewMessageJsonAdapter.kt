/*
 * Moshi adapter that reads and writes AiMechanicNewMessage as a JSON object holding a single
 * string field, "message". fromJson matches each name against options, stores message and skips
 * unknown keys. It throws if the value is JSON null or the key is absent. toJson writes the single
 * field and refuses a null value.
 */
package com.jalrirel.android.repairtools.aimechanic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AiMechanicNewMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AiMechanicNewMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun fromJson(reader: JsonReader): AiMechanicNewMessage {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "message" and -1 for any name not in options.
      when (reader.selectName(options)) {
        // A repeated "message" key overwrites the earlier value, and an explicit null throws here.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The absence check runs only after the whole object has been consumed.
    return AiMechanicNewMessage(
      message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AiMechanicNewMessage?): Unit {
    if (value_ == null) {
      // Null is rejected here, so writing a nullable value needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AiMechanicNewMessage").append(')') }
}
