package com.jalrirel.android.graphqlapi.internal.fragment

import A0.I_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Maps one MonitorStatus. No field is required, so any of the four may come back null.
 */
object `ScanEventFragmentImpl_ResponseAdapter$MonitorStatus` : Adapter<ScanEventFragment.MonitorStatus> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.MonitorStatus {
    var address: String? = null
    var error: String? = null
    var emtResult: List<ScanEventFragment.EmtResult>? = null
    var monitorStatusResult: ScanEventFragment.MonitorStatusResult? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> address = Adapters.h.fromJson(reader, customScalarAdapters)
        1 -> error = Adapters.h.fromJson(reader, customScalarAdapters)
        // Each element is an EmtResult. The false flag matches the other element types that do not
        // re-read their object for a fragment.
        2 -> emtResult = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$EmtResult`, false), reader, customScalarAdapters)
        // monitorStatusResult is a single nested object, not a list, and may be null.
        3 -> monitorStatusResult = Adapters.a(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$MonitorStatusResult`, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.MonitorStatus(
      address = address,
      error = error,
      emtResult = emtResult,
      monitorStatusResult = monitorStatusResult
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.MonitorStatus,
  ) {
    writer.t0("address")
    Adapters.h.toJson(writer, customScalarAdapters, value.address)
    writer.t0("error")
    Adapters.h.toJson(writer, customScalarAdapters, value.error)
    writer.t0("emtResult")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$EmtResult`, false)).toJson(writer, customScalarAdapters, value.emtResult)
    writer.t0("monitorStatusResult")
    Adapters.a(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$MonitorStatusResult`, false)).toJson(writer, customScalarAdapters, value.monitorStatusResult)
  }

  private val RESPONSE_NAMES: List<String> = listOf("address", "error", "emtResult",
      "monitorStatusResult")
}
