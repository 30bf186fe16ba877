/*
 * Converts ApiCreateVehicleRequest.AAIA to and from a JSON object with snake_case keys, using
 * Moshi. The constructor resolves one delegate adapter per value type, and both fromJson and
 * toJson route every field through those delegates. Reading gathers fields into local nullable
 * holders in whatever order the keys arrive, then builds the object once the closing brace is
 * consumed. Writing emits the keys in a fixed order. Required keys that are absent or null raise a
 * Moshi exception, while the sub-model and engine ids may be missing or null.
 */
package com.jalrirel.android.vehicleapi.request

import com.jalrirel.android.vindetails.models.Standard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


public class ApiCreateVehicleRequest_AAIAJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCreateVehicleRequest.AAIA>() {
  /**
   * Each name's position here is its case number in the fromJson when; reordering these names
   * without renumbering the cases would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vin", "system", "year", "make_id", "model_id", "aaia_sub_model_id", "aaia_engine_id", "is_user_supplied_vin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")

  private val standardAdapter: JsonAdapter<Standard> = moshi.adapter(Standard::class.java, emptySet(), "system")

  /**
   * One int adapter serves year, make_id and model_id; the name passed is only the label Moshi
   * uses when reporting a failed lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "year")

  /**
   * Boxed Int, so a JSON null decodes to null instead of failing; the two optional ids rely on
   * this.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "submodelId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isUserSuppliedVin")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiCreateVehicleRequest.AAIA").append(')')
  }

  public override fun fromJson(reader: JsonReader): ApiCreateVehicleRequest.AAIA {
    var vin: String? = null
    var system: Standard? = null
    var year: Int? = null
    var makeId: Int? = null
    var modelId: Int? = null
    var submodelId: Int? = null
    var engineId: Int? = null
    var isUserSuppliedVin: Boolean? = null
    reader.beginObject()
    // A key that appears twice keeps its last value, since each case simply reassigns its holder.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
        1 -> system = standardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("system", "system", reader)
        2 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
        3 -> makeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("makeId", "make_id", reader)
        4 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId", "model_id", reader)
        // No null check here: an absent key and an explicit null both leave submodelId null, and
        // engineId below behaves the same way.
        5 -> submodelId = nullableIntAdapter.fromJson(reader)
        6 -> engineId = nullableIntAdapter.fromJson(reader)
        7 -> isUserSuppliedVin = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isUserSuppliedVin", "is_user_supplied_vin", reader)
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so key order never matters. For
    // example, an object lacking make_id fails here with an error naming makeId and make_id.
    return ApiCreateVehicleRequest.AAIA(
        vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
        system = system ?: throw Util.missingProperty("system", "system", reader),
        year = year ?: throw Util.missingProperty("year", "year", reader),
        makeId = makeId ?: throw Util.missingProperty("makeId", "make_id", reader),
        modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
        submodelId = submodelId,
        engineId = engineId,
        isUserSuppliedVin = isUserSuppliedVin ?: throw Util.missingProperty("isUserSuppliedVin",
            "is_user_supplied_vin", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiCreateVehicleRequest.AAIA?) {
    // Null is rejected outright; callers that need nullable output wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("system")
    standardAdapter.toJson(writer, value_.system)
    writer.name("year")
    intAdapter.toJson(writer, value_.year)
    writer.name("make_id")
    intAdapter.toJson(writer, value_.makeId)
    writer.name("model_id")
    intAdapter.toJson(writer, value_.modelId)
    writer.name("aaia_sub_model_id")
    // A null id is written as a JSON null; whether its key then appears follows the writer's
    // serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.submodelId)
    writer.name("aaia_engine_id")
    nullableIntAdapter.toJson(writer, value_.engineId)
    writer.name("is_user_supplied_vin")
    booleanAdapter.toJson(writer, value_.isUserSuppliedVin)
    writer.endObject()
  }
}
