package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery

import q1.F_2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Holds two lists. A key that never appears leaves its list null, so the fallback applies. An
 * empty JSON array still gives an empty, non-null list.
 */
object `OmniGetBootAndBeforeQuery_ResponseAdapter$OmniGetBootAndBefore` :
    Adapter<OmniGetBootAndBeforeQuery.OmniGetBootAndBefore> {
  private val RESPONSE_NAMES: List<String> = listOf("beforeVehicle", "boot")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniGetBootAndBeforeQuery.OmniGetBootAndBefore {
    var _beforeVehicle: ArrayList<OmniGetBootAndBeforeQuery.BeforeVehicle>? = null
    var _boot: ArrayList<OmniGetBootAndBeforeQuery.Boot>? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        0 -> {
          // The element adapter uses flag true, unlike the false used for this object in the Data
          // adapter.
          val beforeVehicleAdapter = Adapters.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$BeforeVehicle`, true)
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
          val bootAdapter = Adapters.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$Boot`, true)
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
        beforeVehicle = _beforeVehicle ?: Assertions.a(reader, "beforeVehicle"),
        boot = _boot ?: Assertions.a(reader, "boot")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      OmniGetBootAndBeforeQuery.OmniGetBootAndBefore) {
    writer.t0("beforeVehicle")
    val beforeVehicleAdapter = Adapters.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$BeforeVehicle`, true)
    // Each element is written between this call and the closing call below. An empty list still
    // writes its key and an empty bracket pair.
    writer.j()
    for (item in value.beforeVehicle) {
      beforeVehicleAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
    writer.t0("boot")
    val bootAdapter = Adapters.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$Boot`, true)
    writer.j()
    for (item in value.boot) {
      bootAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
  }
}
