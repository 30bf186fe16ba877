/*
 * Converts a Skipped state to and from a JSON object holding its dateSkipped timestamp. The
 * Instant encoding is left to the Instant adapter that the supplied Moshi provides.
 */
package com.jalrirel.android.reviewflow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.time.Instant
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReviewState_SkippedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewState.Skipped>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dateSkipped")

  /**
   * Moshi has no built-in adapter for java.time types, so this lookup fails unless an Instant
   * adapter is registered with the Moshi instance.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "dateSkipped")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ReviewState.Skipped {
    var dateSkipped: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Fields other than dateSkipped are skipped; if dateSkipped appears twice, the later value
      // wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dateSkipped = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateSkipped",
              "dateSkipped", reader)
        }
      }
    }
    reader.endObject()
    // An absent dateSkipped throws missingProperty here; an explicit JSON null has already thrown
    // unexpectedNull inside the loop.
    return ReviewState.Skipped(
      dateSkipped = dateSkipped ?: throw Util.missingProperty("dateSkipped", "dateSkipped",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewState.Skipped?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("dateSkipped")
    instantAdapter.toJson(writer, value_.dateSkipped)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ReviewState.Skipped").append(')') }
}
