/*
 * Converts UpdateVinDetailsRequest.AAIA to and from a JSON object with Moshi. fromJson accepts
 * fields in any order: it matches each name against a prebuilt Options table, lets the index
 * select the field, and skips unknown names. toJson writes the keys in one fixed order. system,
 * year, make_id and model_id must be present and non-null, while the two optional ids accept null
 * or absence. The three delegate adapters are built once from the Moshi passed in and reused on
 * every call.
 */
package com.jalrirel.android.vindetails

import com.jalrirel.android.vindetails.models.Standard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateVinDetailsRequest_AAIAJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVinDetailsRequest.AAIA>() {
  /**
   * The when branches in fromJson depend on this index order: 0 is system and 5 is aaia_engine_id.
   * Reordering one without the other reads values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("system", "year", "make_id",
      "model_id", "aaia_sub_model_id", "aaia_engine_id")

  private val standardAdapter: JsonAdapter<Standard> = moshi.adapter(Standard::class.java,
      emptySet(), "system")

  /**
   * One adapter serves year, make_id and model_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "year")

  /**
   * Uses the boxed Integer type so that a JSON null comes back as Kotlin null for the optional
   * ids.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "submodelId")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateVinDetailsRequest.AAIA)"

  override fun fromJson(reader: JsonReader): UpdateVinDetailsRequest.AAIA {
    var system: Standard? = null
    var year: Int? = null
    var makeId: Int? = null
    var modelId: Int? = null
    var submodelId: Int? = null
    var engineId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> system = standardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("system",
            "system", reader)
        1 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
        2 -> makeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("makeId", "make_id",
            reader)
        3 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId",
            "model_id", reader)
        // An explicit null or a missing key both leave submodelId null without error.
        4 -> submodelId = nullableIntAdapter.fromJson(reader)
        5 -> engineId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws missingProperty here. A key that was present but
    // null has already thrown unexpectedNull inside the loop.
    return UpdateVinDetailsRequest.AAIA(
        system = system ?: throw Util.missingProperty("system", "system", reader),
        year = year ?: throw Util.missingProperty("year", "year", reader),
        makeId = makeId ?: throw Util.missingProperty("makeId", "make_id", reader),
        modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
        submodelId = submodelId,
        engineId = engineId
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateVinDetailsRequest.AAIA?) {
    if (value == null) {
      // This adapter rejects a null request outright, so writing one needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("system")
    standardAdapter.toJson(writer, value.system)
    writer.name("year")
    intAdapter.toJson(writer, value.year)
    writer.name("make_id")
    intAdapter.toJson(writer, value.makeId)
    writer.name("model_id")
    intAdapter.toJson(writer, value.modelId)
    writer.name("aaia_sub_model_id")
    // A null submodelId becomes either JSON null or a dropped key, depending on the writer's
    // serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.submodelId)
    writer.name("aaia_engine_id")
    nullableIntAdapter.toJson(writer, value.engineId)
    writer.endObject()
  }
}
