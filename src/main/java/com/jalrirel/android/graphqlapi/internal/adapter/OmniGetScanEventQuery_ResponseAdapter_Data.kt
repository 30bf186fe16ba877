package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import com.jalrirel.android.graphqlapi.internal.OmniGetScanEventQuery

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Root of the OmniGetScanEvent response. The single top-level key holds the scan event object.
 */
object `OmniGetScanEventQuery_ResponseAdapter$Data` : Adapter<OmniGetScanEventQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("omniGetScanEvent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniGetScanEventQuery.Data {
    var _omniGetScanEvent: OmniGetScanEventQuery.OmniGetScanEvent? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // This uses flag true, where the OmniGetBootAndBefore root uses false. fromJson and toJson
        // pass the same flag.
        0 -> _omniGetScanEvent =
            Adapters.b(`OmniGetScanEventQuery_ResponseAdapter$OmniGetScanEvent`, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OmniGetScanEventQuery.Data(
        omniGetScanEvent = _omniGetScanEvent ?: Assertions.a(reader, "omniGetScanEvent")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      OmniGetScanEventQuery.Data) {
    writer.t0("omniGetScanEvent")
    Adapters.b(`OmniGetScanEventQuery_ResponseAdapter$OmniGetScanEvent`, true).toJson(writer,
        customScalarAdapters, value.omniGetScanEvent)
  }
}
