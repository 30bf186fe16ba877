/*
 * Converts ApiCreateVehicleRequest.Legacy to and from a JSON object with snake_case keys through
 * Moshi delegate adapters that are resolved once in the constructor. fromJson collects each
 * recognised key into a nullable local, skips unknown keys, and only builds the object after the
 * closing brace. It then checks that every required field was seen. legacy_style_id is the single
 * optional value. toJson writes all seven keys in a fixed order.
 */
package com.jalrirel.android.vehicleapi.request

import com.jalrirel.android.vindetails.models.Standard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


public class ApiCreateVehicleRequest_LegacyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCreateVehicleRequest.Legacy>() {
  /**
   * The order here (make_id, model_id, year) differs from the AAIA adapter, and cases 2 to 4 in
   * fromJson follow this order, not that one.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("vin", "system", "make_id", "model_id", "year", "legacy_style_id",
      "is_user_supplied_vin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")

  private val standardAdapter: JsonAdapter<Standard> = moshi.adapter(Standard::class.java, emptySet(), "system")

  /**
   * Shared by make_id, model_id and year; the label is used only in Moshi's lookup error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "makeId")

  /**
   * Boxed Int, so legacy_style_id can decode a JSON null without throwing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "styleId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isUserSuppliedVin")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ApiCreateVehicleRequest.Legacy").append(')') }

  public override fun fromJson(reader: JsonReader): ApiCreateVehicleRequest.Legacy {
    var vin: String? = null
    var system: Standard? = null
    var makeId: Int? = null
    var modelId: Int? = null
    var year: Int? = null
    var styleId: Int? = null
    var isUserSuppliedVin: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
        1 -> system = standardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("system", "system", reader)
        2 -> makeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("makeId", "make_id", reader)
        3 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId", "model_id", reader)
        4 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
        // Both an absent key and a null value leave styleId null, which the constructor accepts.
        5 -> styleId = nullableIntAdapter.fromJson(reader)
        6 -> isUserSuppliedVin = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isUserSuppliedVin", "is_user_supplied_vin", reader)
      }
    }
    reader.endObject()
    // Required fields are checked here rather than in the loop, so a missing key is reported only
    // after the whole object has been consumed.
    return ApiCreateVehicleRequest.Legacy(
        vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
        system = system ?: throw Util.missingProperty("system", "system", reader),
        makeId = makeId ?: throw Util.missingProperty("makeId", "make_id", reader),
        modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
        year = year ?: throw Util.missingProperty("year", "year", reader),
        styleId = styleId,
        isUserSuppliedVin = isUserSuppliedVin ?: throw Util.missingProperty("isUserSuppliedVin",
            "is_user_supplied_vin", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiCreateVehicleRequest.Legacy?) {
    // Null is rejected; nullable writing requires wrapping with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("system")
    standardAdapter.toJson(writer, value_.system)
    writer.name("make_id")
    intAdapter.toJson(writer, value_.makeId)
    writer.name("model_id")
    intAdapter.toJson(writer, value_.modelId)
    writer.name("year")
    intAdapter.toJson(writer, value_.year)
    writer.name("legacy_style_id")
    // A null styleId is written as a JSON null; the writer's serializeNulls setting decides
    // whether the key is kept.
    nullableIntAdapter.toJson(writer, value_.styleId)
    writer.name("is_user_supplied_vin")
    booleanAdapter.toJson(writer, value_.isUserSuppliedVin)
    writer.endObject()
  }
}
