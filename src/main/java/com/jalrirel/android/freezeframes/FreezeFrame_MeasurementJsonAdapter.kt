/*
 * A Moshi adapter that reads and writes FreezeFrame.Measurement, with a required "name" string and
 * a required "formats" map. The map adapter comes from moshi itself, so reading and writing Format
 * entries goes to whatever adapter moshi returns for that type.
 */
package com.jalrirel.android.freezeframes

import com.jalrirel.android.freezeframes.FreezeFrame.Format
import com.jalrirel.android.freezeframes.FreezeFrame.Format.Type
import com.jalrirel.android.freezeframes.FreezeFrame.Measurement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// THIS CODE IS GENERATED. EDIT AT YOUR OWN RISK.
class FreezeFrame_MeasurementJsonAdapter(moshi: Moshi) : JsonAdapter<Measurement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "formats")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * The map is requested as MutableMap<Type, Format>, and its keys are read through the enum's
   * JSON names "metric" and "imperial".
   */
  private val mapOfTypeFormatAdapter: JsonAdapter<Map<Type, Format>> = moshi.adapter<Map<Type,
      Format>>(Types.newParameterizedType(MutableMap::class.java, Type::class.java, Format::class.java),
      emptySet(), "formats")

  override fun fromJson(reader: JsonReader): Measurement? {
    var name: String? = null
    var formats: Map<Type, Format>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      var _selectedName = reader.selectName(options)
      when (_selectedName) {
        // An explicit null for "name" or "formats" fails at once, before the object is finished.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> formats = mapOfTypeFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formats",
            "formats", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either key being absent throws missingProperty, and a repeated key keeps its last value.
    return Measurement(
        name ?: throw Util.missingProperty("name", "name", reader), 
        formats ?: throw Util.missingProperty("formats", "formats", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: Measurement?) {
    if (value_ == null) {
      // Null input is rejected, and only nullSafe() lets a null be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("formats")
    mapOfTypeFormatAdapter.toJson(writer, value_.formats)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FreezeFrame.Measurement)"
}
