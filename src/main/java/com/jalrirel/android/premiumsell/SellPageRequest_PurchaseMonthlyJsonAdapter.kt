/*
 * Converts SellPageRequest.PurchaseMonthly to and from a JSON object with one "bloat" field. The
 * nested EngagementBloat value goes through an adapter that Moshi supplies. fromJson walks the
 * object's names, skips unknown ones and fails unless bloat is present and non-null. toJson writes
 * the same single field back.
 */
package com.jalrirel.android.premiumsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SellPageRequest_PurchaseMonthlyJsonAdapter(
    moshi: Moshi
) :
    JsonAdapter<SellPageRequest.PurchaseMonthly>() {
  /**
   * selectName returns 0 for "bloat" and -1 for any other name, which is what the when branches in
   * fromJson switch on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bloat")

  /**
   * Looked up once when the adapter is built, then reused for every read and write.
   */
  private val engagementBloatAdapter: JsonAdapter<SellPageRequest.EngagementBloat> =
      moshi.adapter(com.jalrirel.android.premiumsell.SellPageRequest.EngagementBloat::class.java,
      emptySet(), "bloat")

  override fun toString(): String = "GeneratedJsonAdapter(${"SellPageRequest.PurchaseMonthly"})"

  override fun fromJson(reader: JsonReader): SellPageRequest.PurchaseMonthly {
    var bloat: SellPageRequest.EngagementBloat? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once rather than leaving bloat unset.
        0 -> bloat = engagementBloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bloat",
            "bloat", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value keeps the reader on the next key. Repeated
          // "bloat" keys simply overwrite, so the last one wins.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is consumed, so an absent key is reported as missing
    // rather than null.
    return SellPageRequest.PurchaseMonthly(
        bloat = bloat ?: throw Util.missingProperty("bloat", "bloat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SellPageRequest.PurchaseMonthly?) {
    if (value == null) {
      // Null is rejected; callers wanting nullable output must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bloat")
    engagementBloatAdapter.toJson(writer, value.bloat)
    writer.endObject()
  }
}
