/*
 * Converts `ActiveRecallsConfig` to and from a JSON object with Moshi. `fromJson` accepts the
 * names in any order, matches each against the `options` table, stores the values in nullable
 * locals, and only after the object closes checks that the required ones were seen. `toJson`
 * writes all five names in a fixed order. `vehicleId` and `vin` are required and must not be JSON
 * null. The other three may be null or absent.
 */
package com.jalrirel.android.recalls.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter generated for ActiveRecallsConfig.
 */
class ActiveRecallsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveRecallsConfig>() {
  /**
   * The position of each name here is the index `selectName` returns, which the `when` in
   * `fromJson` relies on, so the two must be reordered together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("vehicleId", "vin", "makeName", "modelName",
      "year")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.java, emptySet(), "vehicleId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "vin")

  /**
   * A single nullable adapter serves all three optional fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "makeName")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ActiveRecallsConfig").append(')') }

  override fun fromJson(reader: JsonReader): ActiveRecallsConfig {
    var vehicleId: Int? = null
    var vin: String? = null
    var makeName: String? = null
    var modelName: String? = null
    var year: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // `selectName` returns the matching index from `options`, or -1 for any name not in it.
      when (reader.selectName(options)) {
        0 -> {
            vehicleId = intAdapter.fromJson(reader)
            // This catches an explicit JSON null, such as `"vehicleId": null`, as an unexpected
            // null; a key that is absent altogether is caught later as a missing property.
            if (vehicleId == null) {
                throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
            }
        }
        1 -> {
            vin = stringAdapter.fromJson(reader)
            if (vin == null) {
                throw Util.unexpectedNull("vin", "vin", reader)
            }
        }
        // Optional fields accept null, and if a key appears twice, the last value wins.
        2 -> makeName = nullableStringAdapter.fromJson(reader)
        3 -> modelName = nullableStringAdapter.fromJson(reader)
        4 -> year = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After a -1 the unmatched name is still pending, so both the name and its value must be
          // skipped before the loop reads on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after the whole object is consumed, so it reports keys that never appeared, as
    // opposed to those set to null.
    if (vehicleId == null) {
        throw Util.missingProperty("vehicleId", "vehicleId", reader)
    }
    if (vin == null) {
        throw Util.missingProperty("vin", "vin", reader)
    }
    return ActiveRecallsConfig(
        vehicleId = vehicleId,
        vin = vin,
        makeName = makeName,
        modelName = modelName,
        year = year
    )
  }

  override fun toJson(writer: JsonWriter, value: ActiveRecallsConfig?) {
    // Null input is rejected here, so nullable values need the adapter wrapped with `nullSafe()`.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicleId")
    intAdapter.toJson(writer, value.vehicleId)
    writer.name("vin")
    stringAdapter.toJson(writer, value.vin)
    writer.name("makeName")
    nullableStringAdapter.toJson(writer, value.makeName)
    writer.name("modelName")
    nullableStringAdapter.toJson(writer, value.modelName)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value.year)
    writer.endObject()
  }
}
