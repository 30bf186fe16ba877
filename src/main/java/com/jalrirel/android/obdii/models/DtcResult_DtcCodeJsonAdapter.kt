/*
 * Moshi reads and writes a DtcCode as an object with one string field, such as {"value":"P0301"}.
 * Other names are skipped with their values. A null or absent "value" throws, so a DtcCode is
 * never built without its text. Writing a null DtcCode also throws.
 */
package com.jalrirel.android.obdii.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Objects

@Suppress("unused")
class DtcResult_DtcCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtcResult.DtcCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(DtcResult.DtcCode)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DtcResult.DtcCode {
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 means the name matched "value" in options, and -1 means any other name. A later
      // duplicate "value" overwrites an earlier one.
      when (reader.selectName(options)) {
        0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtcResult.DtcCode(value = value ?: throw Util.missingProperty("value", "value", reader))
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: DtcResult.DtcCode?): Unit {
    val value = Objects.requireNonNull<DtcResult.DtcCode>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
