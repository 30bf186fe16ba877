/*
 * Reads and writes UpdateVinDetailsApiRequest.AAIA as JSON through Moshi. fromJson matches each
 * key against a fixed option list by index and fills local variables. An explicit null on a
 * required field is rejected at once, and a required field that never appears is rejected after
 * the object closes. Submodel and engine ids may be null or absent. toJson writes all six keys in
 * a fixed order.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.vindetailsapi.Standard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateVinDetailsApiRequest_AAIAJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateVinDetailsApiRequest.AAIA>() {
  /**
   * The index of each name here must match the branches in fromJson: 0 system, 1 year, 2 make_id,
   * 3 model_id, 4 aaia_sub_model_id, 5 aaia_engine_id. Reordering only one side stores values in
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("system", "year", "make_id",
      "model_id", "aaia_sub_model_id", "aaia_engine_id")

  private val standardAdapter: JsonAdapter<Standard> = moshi.adapter(Standard::class.java,
      emptySet(), "system")

  /**
   * One non-null Int adapter is shared by year, make_id and model_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "year")

  /**
   * The boxed Integer type gives a nullable adapter, so a JSON null reads as Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "submodelId")

  override fun fromJson(reader: JsonReader): UpdateVinDetailsApiRequest.AAIA {
    // Every local starts as null, so after the loop a null required field means its key never
    // appeared.
    var system: Standard? = null
    var year: Int? = null
    var makeId: Int? = null
    var modelId: Int? = null
    var submodelId: Int? = null
    var engineId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A literal JSON null for a required key throws JsonDataException immediately, rather
          // than at the end.
          system = standardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("system",
              "system", reader)
        }
        1 -> {
          year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
        }
        2 -> {
          makeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("makeId", "make_id",
              reader)
        }
        3 -> {
          modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId", "model_id",
              reader)
        }
        4 -> {
          // A JSON null and a missing key both leave submodelId null.
          submodelId = nullableIntAdapter.fromJson(reader)
        }
        5 -> {
          engineId = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects and arrays included, so unknown keys
          // never fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key simply overwrites the earlier value. For example, "year": 2010 followed by
    // "year": 2011 builds year = 2011. A missing required key throws JsonDataException.
    return UpdateVinDetailsApiRequest.AAIA(
        system = system ?: throw Util.missingProperty("system", "system", reader),
        year = year ?: throw Util.missingProperty("year", "year", reader),
        makeId = makeId ?: throw Util.missingProperty("makeId", "make_id", reader),
        modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
        submodelId = submodelId,
        engineId = engineId
    )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateVinDetailsApiRequest.AAIA?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("system")
    standardAdapter.toJson(writer, value_.system)
    writer.name("year")
    intAdapter.toJson(writer, value_.year)
    writer.name("make_id")
    intAdapter.toJson(writer, value_.makeId)
    writer.name("model_id")
    intAdapter.toJson(writer, value_.modelId)
    writer.name("aaia_sub_model_id")
    // A null submodel or engine id goes through the nullable adapter. Whether the key then appears
    // with null depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.submodelId)
    writer.name("aaia_engine_id")
    nullableIntAdapter.toJson(writer, value_.engineId)
    writer.endObject()
  }

  /**
   * 61 is only a starting capacity. The result,
   * GeneratedJsonAdapter(UpdateVinDetailsApiRequest.AAIA), is 53 characters.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("UpdateVinDetailsApiRequest.AAIA").append(')') }
}
