/*
 * Converts OilReplacement objects to and from JSON objects using Moshi. The adapters for each
 * field type are fetched once when the class is built and are shared by both directions. fromJson
 * collects values by key, in whatever order they arrive, into nullable locals and builds the model
 * only once all six are present. toJson emits the six keys in a fixed order with matching names.
 */
package com.jalrirel.android.wearitems.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

internal class OilReplacementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OilReplacement>() {
  /**
   * The index that selectName returns is a position in this list: 0 is id, 3 is mileage_interval
   * and 5 is next_replacement_expected_miles. The when branches in fromJson rely on this exact
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "vehicle_vin", "reported_at",
      "mileage_interval", "health_color", "next_replacement_expected_miles")

  /**
   * One Int adapter decodes and encodes id, mileage_interval and next_replacement_expected_miles;
   * the name passed is used only in Moshi's error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "vin")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java,
      emptySet(), "reportedAt")

  private val healthColorAdapter: JsonAdapter<HealthColor> =
      moshi.adapter<HealthColor>(HealthColor::class.java, emptySet(), "healthColor")

  override fun toString(): String = "GeneratedJsonAdapter(OilReplacement)"

  /**
   * Fields are buffered as nullable locals because the JSON may list keys in any order. If a key
   * is repeated, the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): OilReplacement {
    var id: Int? = null
    var vin: String? = null
    var reportedAt: Instant? = null
    var mileageInterval: Int? = null
    var healthColor: HealthColor? = null
    var nextReplacementExpectedMiles: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a key throws unexpectedNull at once, naming both the Kotlin
        // property and the JSON key.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vehicle_vin",
            reader)

        2 -> reportedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportedAt",
            "reported_at", reader)

        3 -> mileageInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mileageInterval",
            "mileage_interval", reader)

        4 -> healthColor = healthColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("healthColor",
            "health_color", reader)

        5 -> nextReplacementExpectedMiles = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nextReplacementExpectedMiles",
                "next_replacement_expected_miles", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next key, so
          // unknown keys are ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are only detected here. For example, JSON lacking mileage_interval but holding
    // all other keys passes the loop and then throws missingProperty naming mileageInterval and
    // mileage_interval.
    return OilReplacement(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        vin = vin ?: throw Util.missingProperty("vin", "vehicle_vin", reader),
        reportedAt = reportedAt ?: throw Util.missingProperty("reportedAt", "reported_at", reader),
        mileageInterval = mileageInterval ?: throw Util.missingProperty("mileageInterval",
            "mileage_interval", reader),
        healthColor = healthColor ?: throw Util.missingProperty("healthColor", "health_color",
            reader),
        nextReplacementExpectedMiles = nextReplacementExpectedMiles ?:
            throw Util.missingProperty("nextReplacementExpectedMiles",
                "next_replacement_expected_miles", reader),
    )
  }

  /**
   * A null value throws rather than writing null; callers needing nullable output wrap the adapter
   * with nullSafe, as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: OilReplacement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("reported_at")
    instantAdapter.toJson(writer, value_.reportedAt)
    writer.name("mileage_interval")
    intAdapter.toJson(writer, value_.mileageInterval)
    writer.name("health_color")
    healthColorAdapter.toJson(writer, value_.healthColor)
    writer.name("next_replacement_expected_miles")
    intAdapter.toJson(writer, value_.nextReplacementExpectedMiles)
    writer.endObject()
  }
}
