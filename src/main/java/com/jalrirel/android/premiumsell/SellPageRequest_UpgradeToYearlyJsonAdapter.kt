/*
 * Serialises SellPageRequest.UpgradeToYearly as a JSON object holding a string "oldSku" and an
 * EngagementBloat "bloat". Both fields are required. fromJson accepts them in any order and skips
 * other keys, then checks presence after the object closes. toJson always writes oldSku first,
 * then bloat.
 */
package com.jalrirel.android.premiumsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SellPageRequest_UpgradeToYearlyJsonAdapter(
    moshi: Moshi
) :
    JsonAdapter<SellPageRequest.UpgradeToYearly>() {
  /**
   * Index order matters: 0 is "oldSku", 1 is "bloat". For {"oldSku":"a","x":1,"bloat":{}}
   * selectName yields 0, -1, 1 in turn.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oldSku", "bloat")

  /**
   * Plain String adapter; the field name passed here only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oldSku")


  private val engagementBloatAdapter: JsonAdapter<SellPageRequest.EngagementBloat> =
      moshi.adapter(com.jalrirel.android.premiumsell.SellPageRequest.EngagementBloat::class.java,
      emptySet(), "bloat")

  override fun toString(): String = "GeneratedJsonAdapter(${"SellPageRequest.UpgradeToYearly"})"

  override fun fromJson(reader: JsonReader): SellPageRequest.UpgradeToYearly {
    var oldSku: String? = null
    var bloat: SellPageRequest.EngagementBloat? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for oldSku throws here, not later as a missing property.
        0 -> oldSku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldSku", "oldSku",
            reader)
        1 -> bloat = engagementBloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bloat",
            "bloat", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are both discarded so the next selectName sees a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // oldSku is checked before bloat, so when both are absent the error names oldSku.
    return SellPageRequest.UpgradeToYearly(
        oldSku = oldSku ?: throw Util.missingProperty("oldSku", "oldSku", reader),
        bloat = bloat ?: throw Util.missingProperty("bloat", "bloat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SellPageRequest.UpgradeToYearly?) {
    if (value == null) {
      // Null values are not written; callers needing that use nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oldSku")
    stringAdapter.toJson(writer, value.oldSku)
    writer.name("bloat")
    engagementBloatAdapter.toJson(writer, value.bloat)
    writer.endObject()
  }
}
