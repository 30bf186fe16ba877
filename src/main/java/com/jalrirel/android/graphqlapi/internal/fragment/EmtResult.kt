package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.type.EmissionKind
import com.jalrirel.android.graphqlapi.internal.type.EmissionResult
import com.jalrirel.android.graphqlapi.internal.type.adapter.EmissionKind_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.EmissionResult_ResponseAdapter
import x4.a_2
import x4.h_2

/**
 * Maps one EmtResult. Unlike the fragment-backed types it has no __typename and reads its object
 * only once.
 */
object `ScanEventFragmentImpl_ResponseAdapter$EmtResult` : a_2<ScanEventFragment.EmtResult> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.EmtResult {
    var kind: EmissionKind? = null
    var result: EmissionResult? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> kind = EmissionKind_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> result = EmissionResult_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both kind and result are required. A missing one is passed to I5_2.a with that field's name,
    // and kind is checked first.
    return ScanEventFragment.EmtResult(
      kind = kind ?: I5_2.a(reader, "kind"),
      result = result ?: I5_2.a(reader, "result")
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.EmtResult,
  ) {
    writer.t0("kind")
    EmissionKind_ResponseAdapter.toJson(writer, customScalarAdapters, value.kind)
    writer.t0("result")
    EmissionResult_ResponseAdapter.toJson(writer, customScalarAdapters, value.result)
  }

  private val RESPONSE_NAMES: List<String> = listOf("kind", "result")
}
