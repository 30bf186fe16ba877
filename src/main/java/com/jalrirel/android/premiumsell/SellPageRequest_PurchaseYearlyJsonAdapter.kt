/*
 * Reads and writes SellPageRequest.PurchaseYearly as a JSON object with a single "bloat" key. The
 * EngagementBloat value is delegated to a Moshi-provided adapter. Reading ignores unrecognised
 * keys and throws if bloat is null or never appears. Writing emits that one key.
 */
package com.jalrirel.android.premiumsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SellPageRequest_PurchaseYearlyJsonAdapter(
    moshi: Moshi
) :
    JsonAdapter<SellPageRequest.PurchaseYearly>() {
  /**
   * Position 0 in this table is what selectName reports for "bloat"; a non-matching name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bloat")

  /**
   * Fetched once from Moshi at construction and shared by fromJson and toJson.
   */
  private val engagementBloatAdapter: JsonAdapter<SellPageRequest.EngagementBloat> =
      moshi.adapter(com.jalrirel.android.premiumsell.SellPageRequest.EngagementBloat::class.java,
      emptySet(), "bloat")

  override fun toString(): String = "GeneratedJsonAdapter(${"SellPageRequest.PurchaseYearly"})"

  override fun fromJson(reader: JsonReader): SellPageRequest.PurchaseYearly {
    var bloat: SellPageRequest.EngagementBloat? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present-but-null value throws immediately, before the object is finished.
        0 -> bloat = engagementBloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bloat",
            "bloat", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops both key and value so the loop stays aligned; a duplicated "bloat" key keeps
          // only the last value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property check runs after endObject, so it only fires when the key never
    // appeared at all.
    return SellPageRequest.PurchaseYearly(
        bloat = bloat ?: throw Util.missingProperty("bloat", "bloat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SellPageRequest.PurchaseYearly?) {
    if (value == null) {
      // Writing null is refused; wrap the adapter with nullSafe to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bloat")
    engagementBloatAdapter.toJson(writer, value.bloat)
    writer.endObject()
  }
}
