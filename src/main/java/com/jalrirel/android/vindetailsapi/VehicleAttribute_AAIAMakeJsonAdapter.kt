/*
 * Converts VehicleAttribute.AAIAMake to and from a JSON object with the keys "id" and "name".
 * fromJson collects both values in any order and skips unrecognized keys. It then builds the make,
 * requiring both fields. toJson writes id and then name through the same int and String adapters.
 */
package com.jalrirel.android.vindetailsapi

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class VehicleAttribute_AAIAMakeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleAttribute.AAIAMake>() {
  private val options: Options = Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The reader must be positioned at an object start. A null id or name fails as soon as it is
   * read, while an absent one fails after endObject. If a key repeats, the later value is kept.
   */
  override fun fromJson(reader: JsonReader): VehicleAttribute.AAIAMake {
    var id: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is checked before name, so input with neither key, such as {}, reports id as missing.
    return VehicleAttribute.AAIAMake(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  /**
   * A null value is rejected here rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: VehicleAttribute.AAIAMake?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(VehicleAttribute.AAIAMake)") }
}
