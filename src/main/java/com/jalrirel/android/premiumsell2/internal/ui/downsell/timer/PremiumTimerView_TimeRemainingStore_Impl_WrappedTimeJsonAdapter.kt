/*
 * Converts WrappedTime to and from a JSON object with a single integer field named "value", using
 * an Int adapter taken from the given Moshi. On reading, it matches names against a prebuilt
 * option list, skips unknown names, and fails if "value" is null or absent. On writing, it rejects
 * a null WrappedTime unless the adapter is wrapped with nullSafe.
 */
package com.jalrirel.android.premiumsell2.internal.ui.downsell.timer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumTimerView_TimeRemainingStore_Impl_WrappedTimeJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumTimerView.TimeRemainingStore.Impl.WrappedTime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "value")

  override fun toString(): String = "GeneratedJsonAdapter(PremiumTimerView.TimeRemainingStore.Impl.WrappedTime)"

  override fun fromJson(reader: JsonReader): PremiumTimerView.TimeRemainingStore.Impl.WrappedTime {
    var value_: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "value" throws here rather than being treated as absent.
          value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would be left out of
          // position for the next entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object ended without a "value" entry, the value is still null here and reading fails
    // with a missing-property error.
    return PremiumTimerView.TimeRemainingStore.Impl.WrappedTime(
        value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PremiumTimerView.TimeRemainingStore.Impl.WrappedTime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
