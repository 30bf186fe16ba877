/*
 * Converts BatteryReplacement objects to and from JSON objects using Moshi. The constructor asks
 * Moshi once for the adapters of each field type, and both directions reuse them. fromJson reads
 * keys in any order into nullable locals, checks that none is missing, and only then builds the
 * model. toJson writes all five keys in one fixed order.
 */
package com.jalrirel.android.wearitems.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant
import java.time.LocalDate

internal class BatteryReplacementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BatteryReplacement>() {
  /**
   * selectName returns the position of a matching name in this list, so 0 is vehicle_vin and 4 is
   * next_replacement_expected_at. These positions must stay in step with the when branches in
   * fromJson, or values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle_vin", "reported_at",
      "replaced_at", "health_color", "next_replacement_expected_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "vehicleVin")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java,
      emptySet(), "reportedAt")

  /**
   * This one adapter decodes both replaced_at and next_replacement_expected_at; the last argument
   * is only the property name Moshi uses when it reports errors.
   */
  private val localDateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter<LocalDate>(LocalDate::class.java, emptySet(), "replacedAt")

  private val healthColorAdapter: JsonAdapter<HealthColor> =
      moshi.adapter<HealthColor>(HealthColor::class.java, emptySet(), "healthColor")

  override fun toString(): String = "GeneratedJsonAdapter(BatteryReplacement)"

  /**
   * Each local stays null until its key is read, so keys may come in any order. If a key appears
   * twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): BatteryReplacement {
    var vehicleVin: String? = null
    var reportedAt: Instant? = null
    var replacedAt: LocalDate? = null
    var healthColor: HealthColor? = null
    var nextReplacementExpectedAt: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while a key that never appears is
        // caught only after the loop, by missingProperty.
        0 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin",
            "vehicle_vin", reader)

        1 -> reportedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportedAt",
            "reported_at", reader)

        2 -> replacedAt = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replacedAt",
            "replaced_at", reader)

        3 -> healthColor = healthColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("healthColor",
            "health_color", reader)

        4 -> nextReplacementExpectedAt = localDateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nextReplacementExpectedAt", "next_replacement_expected_at",
                reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local still null here means its key never appeared. For example, an object holding only
    // vehicle_vin and reported_at throws missingProperty for replacedAt, the first absent field
    // checked.
    return BatteryReplacement(
        vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
        reportedAt = reportedAt ?: throw Util.missingProperty("reportedAt", "reported_at", reader),
        replacedAt = replacedAt ?: throw Util.missingProperty("replacedAt", "replaced_at", reader),
        healthColor = healthColor ?: throw Util.missingProperty("healthColor", "health_color",
            reader),
        nextReplacementExpectedAt = nextReplacementExpectedAt ?:
            throw Util.missingProperty("nextReplacementExpectedAt", "next_replacement_expected_at",
                reader),
    )
  }

  /**
   * A null value is rejected rather than written as JSON null. Every property is non-null, so each
   * of the five keys is always written, with the same names that options reads.
   */
  override fun toJson(writer: JsonWriter, value_: BatteryReplacement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vehicleVin)
    writer.name("reported_at")
    instantAdapter.toJson(writer, value_.reportedAt)
    writer.name("replaced_at")
    localDateAdapter.toJson(writer, value_.replacedAt)
    writer.name("health_color")
    healthColorAdapter.toJson(writer, value_.healthColor)
    writer.name("next_replacement_expected_at")
    localDateAdapter.toJson(writer, value_.nextReplacementExpectedAt)
    writer.endObject()
  }
}
