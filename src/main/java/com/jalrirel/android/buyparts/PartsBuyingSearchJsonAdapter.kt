/*
 * Reads and writes PartsBuyingSearch as a JSON object through Moshi. Keys are matched against a
 * fixed options table, and the position of each key picks the branch in fromJson. Values go
 * through an Int or String adapter fetched once from the Moshi instance at construction. They
 * collect in nullable locals, and the object is built only after the closing brace, so key order
 * in the input does not matter and every field must be present and non-null.
 */
package com.jalrirel.android.buyparts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class PartsBuyingSearch(
 *     @Json(name = "id") val id: Int,
 *     @Json(name = "session_id") val sessionId: Int,
 *     @Json(name = "vehicle_vin") val vehicleVin: String,
 *     @Json(name = "name") val name: String,
 * )
 * ```
 */
class PartsBuyingSearchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PartsBuyingSearch>() {
  /**
   * The order of these names fixes the indexes 0 to 3 used in fromJson. Reordering them without
   * changing the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "session_id",
      "vehicle_vin",
      "name"
  )

  /**
   * Shared by id and session_id. A null it returns is turned into an exception in fromJson.
   */
  private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java,
      emptySet(),
      "id"
  )

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "vehicleVin"
  )

  override fun fromJson(reader: JsonReader): PartsBuyingSearch {
    var id: Int? = null
    var sessionId: Int? = null
    var vehicleVin: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null raises an error naming both the Kotlin property and the JSON key. A repeated
        // key simply overwrites the earlier value.
        0 -> id = nullableIntAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> sessionId = nullableIntAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sessionId", "session_id", reader)
        2 -> vehicleVin = nullableStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("vehicleVin", "vehicle_vin", reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are skipped, name and value together, so extra fields do not stop
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which becomes a missing-property error here. For
    // example, {"id":1,"name":"x"} fails on session_id first, because the checks run in argument
    // order.
    return PartsBuyingSearch(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
        vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Keys are written in declaration order. A null value is refused rather than written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: PartsBuyingSearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("session_id")
    nullableIntAdapter.toJson(writer, value_.sessionId)
    writer.name("vehicle_vin")
    nullableStringAdapter.toJson(writer, value_.vehicleVin)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PartsBuyingSearch").append(')')
  }
}
