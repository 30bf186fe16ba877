package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery

import q1.F_2

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Holds two lists. A key that never appears leaves its list null, so the fallback applies. An
 * empty JSON array still gives an empty, non-null list.
 */
object `OmniGetBootAndBeforeQuery_ResponseAdapter$OmniGetBootAndBefore` :
    a_2<OmniGetBootAndBeforeQuery.OmniGetBootAndBefore> {
  private val RESPONSE_NAMES: List<String> = listOf("beforeVehicle", "boot")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniGetBootAndBeforeQuery.OmniGetBootAndBefore {
    var _beforeVehicle: ArrayList<OmniGetBootAndBeforeQuery.BeforeVehicle>? = null
    var _boot: ArrayList<OmniGetBootAndBeforeQuery.Boot>? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        0 -> {
          // The element adapter uses flag true, unlike the false used for this object in the Data
          // adapter.
          val beforeVehicleAdapter = c_2.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$BeforeVehicle`, true)
          // Starts the JSON array and returns the list to fill
          _beforeVehicle = F_2.d(reader)
          // Elements are added in the order they are read, so the list keeps the order of the JSON
          // array.
          while (reader.hasNext()) {
            _beforeVehicle.add(beforeVehicleAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.h()
        }
        1 -> {
          val bootAdapter = c_2.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$Boot`, true)
          _boot = F_2.d(reader)
          while (reader.hasNext()) {
            _boot.add(bootAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.h()
        }
        else -> break
      }
    }

    return OmniGetBootAndBeforeQuery.OmniGetBootAndBefore(
        beforeVehicle = _beforeVehicle ?: I5_2.a(reader, "beforeVehicle"),
        boot = _boot ?: I5_2.a(reader, "boot")
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, `value`:
      OmniGetBootAndBeforeQuery.OmniGetBootAndBefore) {
    writer.t0("beforeVehicle")
    val beforeVehicleAdapter = c_2.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$BeforeVehicle`, true)
    // Each element is written between this call and the closing call below. An empty list still
    // writes its key and an empty bracket pair.
    writer.j()
    for (item in value.beforeVehicle) {
      beforeVehicleAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
    writer.t0("boot")
    val bootAdapter = c_2.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$Boot`, true)
    writer.j()
    for (item in value.boot) {
      bootAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
  }
}
