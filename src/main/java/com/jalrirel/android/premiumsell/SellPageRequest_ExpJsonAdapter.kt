/*
 * Reads and writes SellPageRequest.Exp as a JSON object whose only key is bloat, delegating that
 * value to the EngagementBloat adapter from Moshi. Other keys are skipped on read, and bloat must
 * be present and non-null.
 */
package com.jalrirel.android.premiumsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SellPageRequest_ExpJsonAdapter(moshi: Moshi) :
  JsonAdapter<SellPageRequest.Exp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bloat")

  private val engagementBloatAdapter:
      JsonAdapter<SellPageRequest.EngagementBloat> =
      moshi.adapter(SellPageRequest.EngagementBloat::class.java, setOf(),
      "bloat")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SellPageRequest.Exp").append(')') }

  override fun fromJson(reader: JsonReader): SellPageRequest.Exp {
    var bloat: SellPageRequest.EngagementBloat? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is bloat and -1 marks any other key, which is skipped. A repeated bloat key keeps
      // the last value.
      when (reader.selectName(options)) {
        0 -> bloat = engagementBloatAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bloat", "bloat", reader)
        -1 -> { 
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent bloat throws missingProperty here, after the whole object has been consumed.
    return SellPageRequest.Exp(
        bloat = bloat ?: throw Util.missingProperty("bloat", "bloat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SellPageRequest.Exp?):
      Unit {
    // A null Exp throws; to write nulls, wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bloat")
    engagementBloatAdapter.toJson(writer, value_.bloat)
    writer.endObject()
  }
}
