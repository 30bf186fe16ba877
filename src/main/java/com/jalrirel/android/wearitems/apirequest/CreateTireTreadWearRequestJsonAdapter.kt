package com.jalrirel.android.wearitems.apirequest

import kotlin.collections.EmptySet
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
   * A name's position in this list is the branch number in fromJson; reorder names only together
   * with those branches.
   */
  private val options: Options = Options.a("user_id", "mileage_id", "vehicle_vin",
      "device_unique_id", "value", "measured_at", "tire_position")

  /**
   * Shared by userId, mileageId and tirePosition.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.java, EmptySet.X,
      "userId")

  /**
   * Shared by vin and deviceUniqueId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java,
      EmptySet.X, "vin")

  private val doubleAdapter: JsonAdapter<Double> = moshi.c(Double::class.java,
      EmptySet.X, "value")

  private val instantAdapter: JsonAdapter<Instant> = moshi.c(Instant::class.java,
      EmptySet.X, "measuredAt")

  /**
   * Unknown keys are skipped. An explicit null throws at once, and a missing key throws only after
   * the object closes. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): CreateTireTreadWearRequest {
    var userId: Int? = null
    var mileageId: Int? = null
    var vin: String? = null
    var deviceUniqueId: String? = null
    var value: Double? = null
    var measuredAt: Instant? = null
    var tirePosition: Int? = null
    reader.i()
    while (reader.hasNext()) {
      when (reader.z(options)) {
        -1 -> {
          // Both the unknown name and its value are skipped, so the next read starts at a key.
          reader.N()
          reader.v()
        }
        0 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.l("userId", "user_id", reader)
        }
        1 -> {
          mileageId = intAdapter.fromJson(reader) ?: throw Util.l("mileageId", "mileage_id", reader)
        }
        2 -> {
          vin = stringAdapter.fromJson(reader) ?: throw Util.l("vin", "vehicle_vin", reader)
        }
        3 -> {
          deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util.l("deviceUniqueId",
              "device_unique_id", reader)
        }
        4 -> {
          value = doubleAdapter.fromJson(reader) ?: throw Util.l("value__", "value", reader)
        }
        5 -> {
          measuredAt = instantAdapter.fromJson(reader) ?: throw Util.l("measuredAt", "measured_at",
              reader)
          continue
        }
        6 -> {
          tirePosition = intAdapter.fromJson(reader) ?: throw Util.l("tirePosition", "tire_position",
              reader)
        }
      }
    }
    // Required-field checks run only after the whole object has been consumed.
    reader.m()
    return CreateTireTreadWearRequest(
        userId = userId ?: throw Util.f("userId", "user_id", reader),
        mileageId = mileageId ?: throw Util.f("mileageId", "mileage_id", reader),
        vin = vin ?: throw Util.f("vin", "vehicle_vin", reader),
        deviceUniqueId = deviceUniqueId ?: throw Util.f("deviceUniqueId", "device_unique_id", reader),
        value = value ?: throw Util.f("value__", "value", reader),
        measuredAt = measuredAt ?: throw Util.f("measuredAt", "measured_at", reader),
        tirePosition = tirePosition ?: throw Util.f("tirePosition", "tire_position", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: CreateTireTreadWearRequest?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.i()
    // Keys are written in declaration order, and all seven are always emitted, including the
    // Double under "value".
    writer.m("user_id")
    intAdapter.toJson(writer, value_.userId)

    writer.m("mileage_id")
    intAdapter.toJson(writer, value_.mileageId)

    writer.m("vehicle_vin")
    stringAdapter.toJson(writer, value_.vin)

    writer.m("device_unique_id")
    stringAdapter.toJson(writer, value_.deviceUniqueId)

    writer.m("value")
    doubleAdapter.toJson(writer, value_.value)

    writer.m("measured_at")
    instantAdapter.toJson(writer, value_.measuredAt)

    writer.m("tire_position")
    intAdapter.toJson(writer, value_.tirePosition)

    writer.k()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CreateTireTreadWearRequest").append(')')
    }
}
