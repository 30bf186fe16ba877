/*
 * Decodes and encodes the top-level data object of the scan-event query, whose only field
 * omniGetScanEvent is delegated to its own adapter. Reading stops at the first name selectName
 * does not match, and a missing field makes missingField throw.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.OmniGetScanEventQuery

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object OmniGetScanEventQuery_ResponseAdapter_Data : Adapter<OmniGetScanEventQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("omniGetScanEvent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniGetScanEventQuery.Data {
    var _omniGetScanEvent: OmniGetScanEventQuery.OmniGetScanEvent? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object. Its adapter needs this because it rewinds the
        // reader so the scan-event fragment can re-read the same fields.
        0 -> _omniGetScanEvent =
            OmniGetScanEventQuery_ResponseAdapter_OmniGetScanEvent.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OmniGetScanEventQuery.Data(
        omniGetScanEvent = _omniGetScanEvent ?: missingField(reader, "omniGetScanEvent")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      OmniGetScanEventQuery.Data) {
    writer.name("omniGetScanEvent")
    OmniGetScanEventQuery_ResponseAdapter_OmniGetScanEvent.obj(true).toJson(writer,
        customScalarAdapters, value.omniGetScanEvent)
  }
}
