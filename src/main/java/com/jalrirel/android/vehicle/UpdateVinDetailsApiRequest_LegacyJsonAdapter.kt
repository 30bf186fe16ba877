/*
 * Reads and writes UpdateVinDetailsApiRequest.Legacy as JSON through Moshi. fromJson matches each
 * key to an index in a fixed option list and fills nullable locals. An explicit null on system,
 * make_id, model_id or year throws at once, and a missing one throws once the object closes.
 * legacy_style_id may be null or absent. toJson writes the five keys in the same order as the
 * option list.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.vindetailsapi.Standard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateVinDetailsApiRequest_LegacyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateVinDetailsApiRequest.Legacy>() {
  /**
   * The indices here (0 system, 1 make_id, 2 model_id, 3 year, 4 legacy_style_id) must line up
   * with the fromJson branches. Unlike the AAIA adapter, year comes after model_id.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("system", "make_id", "model_id", "year", "legacy_style_id")

  private val standardAdapter: JsonAdapter<Standard> =
      moshi.adapter(Standard::class.java, emptySet(), "system")

  /**
   * A single non-null Int adapter serves make_id, model_id and year.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "makeId")

  /**
   * The boxed Integer type lets a JSON null for the style id read as Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "styleId")

  override fun fromJson(reader: JsonReader): UpdateVinDetailsApiRequest.Legacy {
    var system: Standard? = null
    var makeId: Int? = null
    var modelId: Int? = null
    var year: Int? = null
    var styleId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A literal null for a required key fails here with JsonDataException, before the rest
          // of the object is read.
          system = standardAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("system", "system", reader)
        }
        1 -> {
          makeId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("makeId", "make_id", reader)
        }
        2 -> {
          modelId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("modelId", "model_id", reader)
        }
        3 -> {
          year = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("year", "year", reader)
        }
        4 -> {
          // Both an explicit null and an absent key leave styleId null.
          styleId = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // The unmatched key and its value, including any nested structure, are discarded so that
          // extra fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When a key repeats, the last value wins; "make_id": 3 then "make_id": 7 gives makeId = 7.
    // Any required key that never appeared throws JsonDataException here.
    return UpdateVinDetailsApiRequest.Legacy(
        system = system ?: throw Util.missingProperty("system", "system", reader),
        makeId = makeId ?: throw Util.missingProperty("makeId", "make_id", reader),
        modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
        year = year ?: throw Util.missingProperty("year", "year", reader),
        styleId = styleId
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateVinDetailsApiRequest.Legacy?) {
    // A null value is rejected with NullPointerException instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("system")
    standardAdapter.toJson(writer, value_.system)
    writer.name("make_id")
    intAdapter.toJson(writer, value_.makeId)
    writer.name("model_id")
    intAdapter.toJson(writer, value_.modelId)
    writer.name("year")
    intAdapter.toJson(writer, value_.year)
    writer.name("legacy_style_id")
    // A null styleId passes through the nullable adapter. Whether the key is then kept depends on
    // the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.styleId)
    writer.endObject()
  }

  /**
   * 65 is only a starting capacity. The string built,
   * GeneratedJsonAdapter(UpdateVinDetailsApiRequest.Legacy), is 55 characters.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("UpdateVinDetailsApiRequest.Legacy").append(')') }
}
