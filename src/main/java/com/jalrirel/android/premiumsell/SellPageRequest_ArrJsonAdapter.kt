/*
 * Converts SellPageRequest.Arr to and from a JSON object with the keys oldSku and bloat,
 * delegating each value to an adapter obtained from Moshi. Unknown keys are skipped on read, and
 * both properties are required in both directions.
 */
package com.jalrirel.android.premiumsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SellPageRequest_ArrJsonAdapter(moshi: Moshi) :
  JsonAdapter<SellPageRequest.Arr>() {
  private val options: JsonReader.Options = JsonReader.Options.of("oldSku",
      "bloat")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(), "oldSku")

  private val engagementBloatAdapter:
      JsonAdapter<SellPageRequest.EngagementBloat> =
      moshi.adapter(SellPageRequest.EngagementBloat::class.java, setOf(),
      "bloat")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SellPageRequest.Arr").append(')') }

  override fun fromJson(reader: JsonReader): SellPageRequest.Arr {
    var oldSku: String? = null
    var bloat: SellPageRequest.EngagementBloat? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the matched index into options, or -1 for an unknown key. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 ->
            oldSku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "oldSku", "oldSku", reader)
        1 -> bloat = engagementBloatAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bloat", "bloat", reader)
        -1 -> { 
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject. An explicit null has already failed with
    // unexpectedNull, while a key that never appeared fails here with missingProperty.
    return SellPageRequest.Arr(
        oldSku = oldSku ?: throw Util.missingProperty("oldSku", "oldSku",
            reader),
        bloat = bloat ?: throw Util.missingProperty("bloat", "bloat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SellPageRequest.Arr?):
      Unit {
    // A null Arr is rejected rather than written; callers that need nulls wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oldSku")
    stringAdapter.toJson(writer, value_.oldSku)
    writer.name("bloat")
    engagementBloatAdapter.toJson(writer, value_.bloat)
    writer.endObject()
  }
}
