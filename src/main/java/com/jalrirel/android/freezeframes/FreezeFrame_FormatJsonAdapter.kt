/*
 * A Moshi adapter that reads and writes FreezeFrame.Format as a JSON object with "value" and
 * "unit".
 */
package com.jalrirel.android.freezeframes

import com.jalrirel.android.freezeframes.FreezeFrame.Format
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// THIS CODE IS GENERATED. EDIT AT YOUR OWN RISK.
class FreezeFrame_FormatJsonAdapter(moshi: Moshi) : JsonAdapter<Format>() {
  /**
   * The option order sets the indices that selectName returns: 0 for "value", 1 for "unit", and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "unit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "unit")

  override fun fromJson(reader: JsonReader): Format? {
    var value_: String? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      var _selectedName = reader.selectName(options)
      when (_selectedName) {
        // An explicit null for "value" fails here, while a null "unit" is accepted.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        1 -> unit = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the reader would read the unknown
          // value as the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "value" throws, and a missing "unit" stays null. If a key is repeated, its last
    // occurrence wins.
    return Format(
        value_ ?: throw Util.missingProperty("value__", "value", reader), 
        unit
        )
  }

  override fun toJson(writer: JsonWriter, value_: Format?) {
    if (value_ == null) {
      // This adapter does not write null itself, so a caller that may pass null must wrap it with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    // "unit" is written even when null, so the output always has both keys.
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FreezeFrame.Format)"
}
