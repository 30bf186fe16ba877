package com.jalrirel.android.wearitems.apirequest

import kotlin.collections.EmptySet
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.time.Instant
import java.time.LocalDate

class BatteryReplacementRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BatteryReplacementRequest>() {
  /**
   * A name's position in this list is the branch number in fromJson; reorder names only together
   * with those branches.
   */
  private val options: Options = Options.a("user_id",
      "vehicle_vin", "device_unique_id", "reported_at", "replaced_at")

  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.java, EmptySet.X,
      "userId")

  /**
   * Shared by vehicleVin and deviceUniqueId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java,
      EmptySet.X, "vehicleVin")

  private val instantAdapter: JsonAdapter<Instant> = moshi.c(Instant::class.java,
      EmptySet.X, "reportedAt")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.c(LocalDate::class.java,
      EmptySet.X, "replacedAt")


  /**
   * Unknown keys are skipped. An explicit null throws at once, and a missing key throws only after
   * the object closes. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): BatteryReplacementRequest {
    var userId: Int? = null
    var vehicleVin: String? = null
    var deviceUniqueId: String? = null
    var reportedAt: Instant? = null
    var replacedAt: LocalDate? = null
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
          vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.l("vehicleVin",
              "vehicle_vin", reader)
        }
        2 -> {
          deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util.l("deviceUniqueId",
              "device_unique_id", reader)
        }
        3 -> {
          reportedAt = instantAdapter.fromJson(reader) ?: throw Util.l("reportedAt", "reported_at",
              reader)
        }
        4 -> {
          replacedAt = localDateAdapter.fromJson(reader) ?: throw Util.l("replacedAt", "replaced_at",
              reader)
        }
      }
    }
    // Required-field checks run only after the whole object has been consumed.
    reader.m()
    return BatteryReplacementRequest(
        userId = userId ?: throw Util.f("userId", "user_id", reader),
        vehicleVin = vehicleVin ?: throw Util.f("vehicleVin", "vehicle_vin", reader),
        deviceUniqueId = deviceUniqueId ?: throw Util.f("deviceUniqueId", "device_unique_id", reader),
        reportedAt = reportedAt ?: throw Util.f("reportedAt", "reported_at", reader),
        replacedAt = replacedAt ?: throw Util.f("replacedAt", "replaced_at", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: BatteryReplacementRequest?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.i()
    // Keys are written in declaration order, and all five are always emitted.
    writer.m("user_id")
    intAdapter.toJson(writer, value_.userId)

    writer.m("vehicle_vin")
    stringAdapter.toJson(writer, value_.vehicleVin)

    writer.m("device_unique_id")
    stringAdapter.toJson(writer, value_.deviceUniqueId)

    writer.m("reported_at")
    instantAdapter.toJson(writer, value_.reportedAt)

    writer.m("replaced_at")
    localDateAdapter.toJson(writer, value_.replacedAt)

    writer.k()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BatteryReplacementRequest").append(')')
    }
}
