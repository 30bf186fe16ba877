/*
 * Converts VinDetails.Legacy to and from a JSON object with the keys vin, make_id, model_id, year
 * and legacy_style_id. One String adapter and one nullable Int adapter, both taken from the Moshi
 * instance once at construction, are reused for every read and write. Reading matches keys by
 * index against a prepared options table, and writing emits the same five keys in a fixed order.
 */
package com.jalrirel.android.vindetailsselect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VinDetails_LegacyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VinDetails.Legacy>() {
  /**
   * The order of these names sets the indices returned by selectName, so entry 0 must stay vin and
   * entry 4 must stay legacy_style_id to match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vin", "make_id", "model_id",
      "year", "legacy_style_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vin")

  /**
   * Uses the boxed Int type so a JSON null can be read and written; this one adapter serves all
   * four optional integer fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "makeId")

  override fun fromJson(reader: JsonReader): VinDetails.Legacy {
    var vin: String? = null
    var makeId: Int? = null
    var modelId: Int? = null
    var year: Int? = null
    var styleId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for vin fails at once, while an absent vin is only caught after the
        // whole object has been read.
        0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
        1 -> makeId = nullableIntAdapter.fromJson(reader)
        2 -> modelId = nullableIntAdapter.fromJson(reader)
        3 -> year = nullableIntAdapter.fromJson(reader)
        4 -> styleId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The four integer fields stay null when their key is missing or null, but vin must have been
    // set or construction throws.
    return VinDetails.Legacy(
        vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
        makeId = makeId,
        modelId = modelId,
        year = year,
        styleId = styleId
    )
  }

  override fun toJson(writer: JsonWriter, value_: VinDetails.Legacy?) {
    if (value_ == null) {
      // Only a non-null Legacy can be written; callers that hold a nullable value must go through
      // a null-safe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("make_id")
    nullableIntAdapter.toJson(writer, value_.makeId)
    writer.name("model_id")
    nullableIntAdapter.toJson(writer, value_.modelId)
    writer.name("year")
    nullableIntAdapter.toJson(writer, value_.year)
    // The JSON key legacy_style_id carries the styleId property.
    writer.name("legacy_style_id")
    nullableIntAdapter.toJson(writer, value_.styleId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VinDetails.Legacy)"
}
