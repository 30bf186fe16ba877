/*
 * Reads and writes CreateTireTreadWearRequest as JSON through Moshi, using seven snake_case keys.
 * fromJson walks the object once and sends each known key, by its index in the options table, to a
 * per-type adapter. It skips unknown keys and requires all seven fields to be present once the
 * object closes. toJson emits the fields in a fixed order through the same adapters, which the
 * constructor resolves once from the given Moshi instance.
 */
package com.jalrirel.android.wearitems.apirequest

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.time.Instant

class CreateTireTreadWearRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateTireTreadWearRequest>() {
  /**
   * Each name's position is its case number in fromJson, so vehicle_vin at index 2 fills vin;
   * inserting a name here shifts every later case.
   */
  private val options: Options = Options.of("user_id", "mileage_id", "vehicle_vin",
      "device_unique_id", "value", "measured_at", "tire_position")

  /**
   * One Int adapter serves userId, mileageId and tirePosition, and the string adapter below serves
   * both vin and deviceUniqueId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "vin")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "value")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "measuredAt")

  override fun fromJson(reader: JsonReader): CreateTireTreadWearRequest {
    var userId: Int? = null
    var mileageId: Int? = null
    var vin: String? = null
    var deviceUniqueId: String? = null
    var value: Double? = null
    var measuredAt: Instant? = null
    var tirePosition: Int? = null
    reader.beginObject()
    // If a key repeats, its later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside the seven are consumed with their values and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that holds JSON null fails at once, while an absent key is caught only after
          // endObject.
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
        }
        1 -> {
          mileageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mileageId", "mileage_id", reader)
        }
        2 -> {
          vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vehicle_vin", reader)
        }
        3 -> {
          deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUniqueId",
              "device_unique_id", reader)
        }
        4 -> {
          // Errors for this field name the property as value__, next to the JSON key value.
          value = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        }
        5 -> {
          measuredAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measuredAt", "measured_at",
              reader)
          continue
        }
        6 -> {
          tirePosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tirePosition", "tire_position",
              reader)
        }
      }
    }
    reader.endObject()
    // Any local still null throws missingProperty; for example, an object with no tire_position
    // fails, naming tirePosition, even when the other six keys parsed.
    return CreateTireTreadWearRequest(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        mileageId = mileageId ?: throw Util.missingProperty("mileageId", "mileage_id", reader),
        vin = vin ?: throw Util.missingProperty("vin", "vehicle_vin", reader),
        deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId", "device_unique_id", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader),
        measuredAt = measuredAt ?: throw Util.missingProperty("measuredAt", "measured_at", reader),
        tirePosition = tirePosition ?: throw Util.missingProperty("tirePosition", "tire_position", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: CreateTireTreadWearRequest?) {
    // This adapter throws on a null request before writing anything.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)

    writer.name("mileage_id")
    intAdapter.toJson(writer, value_.mileageId)

    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vin)

    writer.name("device_unique_id")
    stringAdapter.toJson(writer, value_.deviceUniqueId)

    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)

    writer.name("measured_at")
    instantAdapter.toJson(writer, value_.measuredAt)

    writer.name("tire_position")
    intAdapter.toJson(writer, value_.tirePosition)

    writer.endObject()
  }

  /**
   * The 48 only presizes the builder for the fixed text
   * GeneratedJsonAdapter(CreateTireTreadWearRequest).
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CreateTireTreadWearRequest").append(')')
    }
}
