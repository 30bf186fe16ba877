package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.OmniGetScanEventQuery

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Root of the OmniGetScanEvent response. The single top-level key holds the scan event object.
 */
object `OmniGetScanEventQuery_ResponseAdapter$Data` : a_2<OmniGetScanEventQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("omniGetScanEvent")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniGetScanEventQuery.Data {
    var _omniGetScanEvent: OmniGetScanEventQuery.OmniGetScanEvent? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // This uses flag true, where the OmniGetBootAndBefore root uses false. fromJson and toJson
        // pass the same flag.
        0 -> _omniGetScanEvent =
            c_2.b(`OmniGetScanEventQuery_ResponseAdapter$OmniGetScanEvent`, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OmniGetScanEventQuery.Data(
        omniGetScanEvent = _omniGetScanEvent ?: I5_2.a(reader, "omniGetScanEvent")
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, `value`:
      OmniGetScanEventQuery.Data) {
    writer.t0("omniGetScanEvent")
    c_2.b(`OmniGetScanEventQuery_ResponseAdapter$OmniGetScanEvent`, true).toJson(writer,
        customScalarAdapters, value.omniGetScanEvent)
  }
}
