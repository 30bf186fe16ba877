package com.jalrirel.android.graphqlapi.internal.fragment

import A0.I_2
import B4.f_2
import B4.g_2
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Maps one MonitorStatus. No field is required, so any of the four may come back null.
 */
object `ScanEventFragmentImpl_ResponseAdapter$MonitorStatus` : a_2<ScanEventFragment.MonitorStatus> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.MonitorStatus {
    var address: String? = null
    var error: String? = null
    var emtResult: List<ScanEventFragment.EmtResult>? = null
    var monitorStatusResult: ScanEventFragment.MonitorStatusResult? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> address = c_2.h.fromJson(reader, customScalarAdapters)
        1 -> error = c_2.h.fromJson(reader, customScalarAdapters)
        // Each element is an EmtResult. The false flag matches the other element types that do not
        // re-read their object for a fragment.
        2 -> emtResult = I_2.l(c_2.b(`ScanEventFragmentImpl_ResponseAdapter$EmtResult`, false), reader, customScalarAdapters)
        // monitorStatusResult is a single nested object, not a list, and may be null.
        3 -> monitorStatusResult = c_2.a(c_2.b(`ScanEventFragmentImpl_ResponseAdapter$MonitorStatusResult`, false)).fromJson(reader, customScalarAdapters)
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
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.MonitorStatus,
  ) {
    writer.t0("address")
    c_2.h.toJson(writer, customScalarAdapters, value.address)
    writer.t0("error")
    c_2.h.toJson(writer, customScalarAdapters, value.error)
    writer.t0("emtResult")
    I_2.y(c_2.b(`ScanEventFragmentImpl_ResponseAdapter$EmtResult`, false)).toJson(writer, customScalarAdapters, value.emtResult)
    writer.t0("monitorStatusResult")
    c_2.a(c_2.b(`ScanEventFragmentImpl_ResponseAdapter$MonitorStatusResult`, false)).toJson(writer, customScalarAdapters, value.monitorStatusResult)
  }

  private val RESPONSE_NAMES: List<String> = listOf("address", "error", "emtResult",
      "monitorStatusResult")
}
