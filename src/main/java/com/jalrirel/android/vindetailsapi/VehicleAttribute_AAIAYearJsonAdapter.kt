/*
 * Converts VehicleAttribute.AAIAYear to and from a JSON object whose only recognized key is
 * "year". That key is read into and written from the id property. Any other key is skipped on
 * read, and the year is required.
 */
package com.jalrirel.android.vindetailsapi

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class VehicleAttribute_AAIAYearJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleAttribute.AAIAYear>() {
  /**
   * The only option is the JSON key "year", not the property name id.
   */
  private val options: Options = Options.of("year")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): VehicleAttribute.AAIAYear {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the property (id) and the JSON key (year), so a message about a bad
        // year can be traced to either.
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "year", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "year", such as {}, fails here after the object has been fully read.
    return VehicleAttribute.AAIAYear(
        id = id ?: throw missingProperty("id", "year", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleAttribute.AAIAYear?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // id is written back under "year", so output read by fromJson yields the same id.
    writer.name("year")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(VehicleAttribute.AAIAYear)") }
}
