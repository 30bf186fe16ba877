/*
 * Reads and writes UpdateVinDetailsRequest.Legacy as a JSON object with Moshi, using five keys:
 * system, make_id, model_id, year and legacy_style_id. Only legacy_style_id may be null or
 * missing, and the other four must appear with non-null values. Names are matched by index against
 * the options table, unknown keys are skipped, and output follows the order of the options.
 */
package com.jalrirel.android.vindetails

import com.jalrirel.android.vindetails.models.Standard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateVinDetailsRequest_LegacyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVinDetailsRequest.Legacy>() {
  /**
   * Key order differs from the AAIA adapter, with make_id before year. The when in fromJson
   * indexes by this order, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("system", "make_id", "model_id",
      "year", "legacy_style_id")

  private val standardAdapter: JsonAdapter<Standard> = moshi.adapter(Standard::class.java,
      emptySet(), "system")

  /**
   * Shared by make_id, model_id and year.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "makeId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "styleId")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateVinDetailsRequest.Legacy)"

  override fun fromJson(reader: JsonReader): UpdateVinDetailsRequest.Legacy {
    var system: Standard? = null
    var makeId: Int? = null
    var modelId: Int? = null
    var year: Int? = null
    var styleId: Int? = null
    // beginObject fails unless the next token opens an object, so a bare array or value is
    // rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> system = standardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("system",
            "system", reader)
        1 -> makeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("makeId", "make_id",
            reader)
        2 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId",
            "model_id", reader)
        3 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year",
            reader)
        // An explicit null and an absent key both end as a null styleId, so the two cases can't be
        // told apart afterwards.
        4 -> styleId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped for the reader to reach the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with system, make_id 3 and model_id 7 but no year throws
    // missingProperty for year here.
    return UpdateVinDetailsRequest.Legacy(
        system = system ?: throw Util.missingProperty("system", "system", reader),
        makeId = makeId ?: throw Util.missingProperty("makeId", "make_id", reader),
        modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
        year = year ?: throw Util.missingProperty("year", "year", reader),
        styleId = styleId
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateVinDetailsRequest.Legacy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("system")
    standardAdapter.toJson(writer, value.system)
    writer.name("make_id")
    intAdapter.toJson(writer, value.makeId)
    writer.name("model_id")
    intAdapter.toJson(writer, value.modelId)
    writer.name("year")
    intAdapter.toJson(writer, value.year)
    writer.name("legacy_style_id")
    // A null styleId follows the writer's serializeNulls setting, the same as the AAIA optional
    // ids.
    nullableIntAdapter.toJson(writer, value.styleId)
    writer.endObject()
  }
}
