package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.ScanLoopStatusResult
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanLoopStatusResult_ResponseAdapter
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Maps one LoopStatus. Every field is nullable and none goes to I5_2.a, so any of the three may
 * come back null.
 */
object `ScanEventFragmentImpl_ResponseAdapter$LoopStatus` : a_2<ScanEventFragment.LoopStatus> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.LoopStatus {
    var address: String? = null
    var error: String? = null
    var result: ScanLoopStatusResult? = null
    while(true) {
      // Branch numbers are positions in RESPONSE_NAMES. Reordering that list without these
      // branches puts values in the wrong fields.
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> address = c_2.h.fromJson(reader, customScalarAdapters)
        1 -> error = c_2.h.fromJson(reader, customScalarAdapters)
        2 -> result = c_2.a(ScanLoopStatusResult_ResponseAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.LoopStatus(
      address = address,
      error = error,
      result = result
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.LoopStatus,
  ) {
    writer.t0("address")
    c_2.h.toJson(writer, customScalarAdapters, value.address)
    writer.t0("error")
    c_2.h.toJson(writer, customScalarAdapters, value.error)
    writer.t0("result")
    c_2.a(ScanLoopStatusResult_ResponseAdapter).toJson(writer, customScalarAdapters, value.result)
  }

  private val RESPONSE_NAMES: List<String> = listOf("address", "error", "result")
}
