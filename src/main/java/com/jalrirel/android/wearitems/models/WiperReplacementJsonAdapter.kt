/*
 * Converts WiperReplacement to and from JSON objects, handing each field to a per-type adapter
 * taken from the Moshi instance at construction. toJson writes all seven keys in a fixed order.
 * fromJson accepts the keys in any order by matching them against the options table, and it
 * collects the values in nullable locals. It then builds the object and fails if any required key
 * was absent or explicitly null.
 */
package com.jalrirel.android.wearitems.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.time.Instant
import java.time.LocalDate

internal class WiperReplacementJsonAdapter(moshi: Moshi) : JsonAdapter<WiperReplacement>() {

  /**
   * The position of each name here is the index selectName returns in fromJson. Reordering these
   * names means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("id", "vehicle_vin", "reported_at", "replaced_at", "position", "health_color",
      "next_replacement_expected_at")

  /**
   * The last argument only names a field for Moshi's error messages. This one String adapter
   * serves both id and vehicleVin.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "reportedAt")

  private val localDateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter(LocalDate::class.java, emptySet(), "replacedAt")

  private val positionAdapter: JsonAdapter<WiperReplacement.Position> =
      moshi.adapter(WiperReplacement.Position::class.java, emptySet(), "position")

  private val healthColorAdapter: JsonAdapter<HealthColor> =
      moshi.adapter(HealthColor::class.java, emptySet(), "healthColor")

  /**
   * The lookup matches the one above, but the nullable declared type lets a JSON null through here
   * instead of rejecting it.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "nextReplacementExpectedAt")

  override fun toJson(writer: JsonWriter, value_: WiperReplacement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vehicleVin)
    writer.name("reported_at")
    instantAdapter.toJson(writer, value_.reportedAt)
    writer.name("replaced_at")
    localDateAdapter.toJson(writer, value_.replacedAt)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("health_color")
    healthColorAdapter.toJson(writer, value_.healthColor)
    writer.name("next_replacement_expected_at")
    nullableLocalDateAdapter.toJson(writer, value_.nextReplacementExpectedAt)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): WiperReplacement {
    var id: String? = null
    var vehicleVin: String? = null
    var reportedAt: Instant? = null
    var replacedAt: LocalDate? = null
    var position: WiperReplacement.Position? = null
    var healthColor: HealthColor? = null
    var nextReplacementExpectedAt: LocalDate? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // selectName returns the index of a matched key in options, or -1 for any other key. For
      // example, "position" gives 4.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws here at once. A key that is missing
        // entirely fails later, when the object is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin", "vehicle_vin",
            reader)
        2 -> reportedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportedAt", "reported_at",
            reader)
        3 -> replacedAt = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replacedAt", "replaced_at",
            reader)
        4 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
        5 -> healthColor = healthColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("healthColor", "health_color",
            reader)
        // Null is stored as is, so this field ends up null whether its key is missing or set to
        // null.
        6 -> nextReplacementExpectedAt = nullableLocalDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null was never seen in the object. missingProperty reports
    // both the Kotlin property name and the JSON key.
    return WiperReplacement(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin",
            reader),
        reportedAt = reportedAt ?: throw Util.missingProperty("reportedAt", "reported_at",
            reader),
        replacedAt = replacedAt ?: throw Util.missingProperty("replacedAt", "replaced_at",
            reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        healthColor = healthColor ?: throw Util.missingProperty("healthColor", "health_color",
            reader),
        nextReplacementExpectedAt = nextReplacementExpectedAt,
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(WiperReplacement)"
}
