package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Maps one MonitorStatusResult. Neither celOn nor dtcCount goes to I5_2.a, so both may be null in
 * the result.
 */
object `ScanEventFragmentImpl_ResponseAdapter$MonitorStatusResult` : a_2<ScanEventFragment.MonitorStatusResult> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.MonitorStatusResult {
    var celOn: Boolean? = null
    var dtcCount: Int? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> celOn = c_2.k_2.fromJson(reader, customScalarAdapters)
        1 -> dtcCount = c_2.j.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.MonitorStatusResult(
      celOn = celOn,
      dtcCount = dtcCount
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.MonitorStatusResult,
  ) {
    writer.t0("celOn")
    c_2.k_2.toJson(writer, customScalarAdapters, value.celOn)
    writer.t0("dtcCount")
    c_2.j.toJson(writer, customScalarAdapters, value.dtcCount)
  }

  /**
   * Order here must match the branch numbers in fromJson: celOn is 0, dtcCount is 1.
   */
  private val RESPONSE_NAMES: List<String> = listOf("celOn", "dtcCount")
}
