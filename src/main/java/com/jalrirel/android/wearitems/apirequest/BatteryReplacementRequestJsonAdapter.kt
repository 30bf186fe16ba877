package com.jalrirel.android.wearitems.apirequest

import Uc.x_2
import Xb.t_2
import Xb.v_2
import Xb.y_2
import Yb.e_2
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
  private val options: t_2 = t_2.a("user_id",
      "vehicle_vin", "device_unique_id", "reported_at", "replaced_at")

  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.java, x_2.X,
      "userId")

  /**
   * Shared by vehicleVin and deviceUniqueId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java,
      x_2.X, "vehicleVin")

  private val instantAdapter: JsonAdapter<Instant> = moshi.c(Instant::class.java,
      x_2.X, "reportedAt")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.c(LocalDate::class.java,
      x_2.X, "replacedAt")


  /**
   * Unknown keys are skipped. An explicit null throws at once, and a missing key throws only after
   * the object closes. A repeated key keeps its last value.
   */
  override fun fromJson(reader: v_2): BatteryReplacementRequest {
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
          userId = intAdapter.fromJson(reader) ?: throw e_2.l("userId", "user_id", reader)
        }
        1 -> {
          vehicleVin = stringAdapter.fromJson(reader) ?: throw e_2.l("vehicleVin",
              "vehicle_vin", reader)
        }
        2 -> {
          deviceUniqueId = stringAdapter.fromJson(reader) ?: throw e_2.l("deviceUniqueId",
              "device_unique_id", reader)
        }
        3 -> {
          reportedAt = instantAdapter.fromJson(reader) ?: throw e_2.l("reportedAt", "reported_at",
              reader)
        }
        4 -> {
          replacedAt = localDateAdapter.fromJson(reader) ?: throw e_2.l("replacedAt", "replaced_at",
              reader)
        }
      }
    }
    // Required-field checks run only after the whole object has been consumed.
    reader.m()
    return BatteryReplacementRequest(
        userId = userId ?: throw e_2.f("userId", "user_id", reader),
        vehicleVin = vehicleVin ?: throw e_2.f("vehicleVin", "vehicle_vin", reader),
        deviceUniqueId = deviceUniqueId ?: throw e_2.f("deviceUniqueId", "device_unique_id", reader),
        reportedAt = reportedAt ?: throw e_2.f("reportedAt", "reported_at", reader),
        replacedAt = replacedAt ?: throw e_2.f("replacedAt", "replaced_at", reader)
      )
  }

  override fun toJson(writer: y_2, value_: BatteryReplacementRequest?) {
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
