/*
 * Reads and writes ReviewState.Skipped as a JSON object whose only field, dateSkipped, is
 * converted by the Instant adapter the Moshi instance supplies. Unknown fields are skipped. A
 * missing or null dateSkipped throws, and a null Skipped passed to toJson throws rather than
 * writing null.
 */
package com.jalrirel.android.askreviewui

import com.jalrirel.android.askreviewui.ReviewState.Skipped
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

public class ReviewState_SkippedJsonAdapter(moshi: Moshi) : JsonAdapter<Skipped>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dateSkipped")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "dateSkipped")

  public override fun toString(): String = "GeneratedJsonAdapter(ReviewState.Skipped)"

  public override fun fromJson(reader: JsonReader): Skipped {
    var dateSkipped: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 means dateSkipped, and -1 means any other name. For -1, both the name and its
      // value are consumed so the loop moves on to the next field.
      when (reader.selectName(options)) {
        0 -> {
          dateSkipped = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateSkipped",
              "dateSkipped", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader is left positioned after this object for
    // whoever reads next.
    reader.endObject()
    return Skipped(
        dateSkipped = dateSkipped ?: throw Util.missingProperty("dateSkipped", "dateSkipped",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Skipped?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dateSkipped")
    instantAdapter.toJson(writer, value_.dateSkipped)
    writer.endObject()
  }
}
