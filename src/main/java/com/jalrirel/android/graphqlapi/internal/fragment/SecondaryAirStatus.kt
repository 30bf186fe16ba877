package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.ScanSasResult
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanSasResult_ResponseAdapter
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Maps one SecondaryAirStatus, the same shape as LoopStatus but with a ScanSasResult. All three
 * fields are optional and none goes to I5_2.a.
 */
object `ScanEventFragmentImpl_ResponseAdapter$SecondaryAirStatus` : a_2<ScanEventFragment.SecondaryAirStatus> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.SecondaryAirStatus {
    var address: String? = null
    var error: String? = null
    var result: ScanSasResult? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> address = c_2.h.fromJson(reader, customScalarAdapters)
        1 -> error = c_2.h.fromJson(reader, customScalarAdapters)
        // result is wrapped in c_2.a like the result in LoopStatus. toJson wraps it the same way,
        // so change both together.
        2 -> result = c_2.a(ScanSasResult_ResponseAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.SecondaryAirStatus(
      address = address,
      error = error,
      result = result
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.SecondaryAirStatus,
  ) {
    writer.t0("address")
    c_2.h.toJson(writer, customScalarAdapters, value.address)
    writer.t0("error")
    c_2.h.toJson(writer, customScalarAdapters, value.error)
    writer.t0("result")
    c_2.a(ScanSasResult_ResponseAdapter).toJson(writer, customScalarAdapters, value.result)
  }

  private val RESPONSE_NAMES: List<String> = listOf("address", "error", "result")
}
