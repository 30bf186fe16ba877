package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.OmniGetScanEventQuery
import com.jalrirel.android.graphqlapi.internal.fragment.`ScanEventFragmentImpl_ResponseAdapter$ScanEventFragment`

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Only __typename is read here. The scan event fragment adapter then reads the whole object again
 * for its own fields.
 */
object `OmniGetScanEventQuery_ResponseAdapter$OmniGetScanEvent` :
    a_2<OmniGetScanEventQuery.OmniGetScanEvent> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniGetScanEventQuery.OmniGetScanEvent {
    var _typename: String? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // The !! makes an explicit JSON null fail here, so the fallback below handles only a
        // missing key.
        0 -> _typename = reader.n()!!
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object again
    reader.p0()
    val scanEventFragment = `ScanEventFragmentImpl_ResponseAdapter$ScanEventFragment`.fromJson(reader, customScalarAdapters)

    return OmniGetScanEventQuery.OmniGetScanEvent(
        __typename = _typename ?: I5_2.a(reader, "__typename"),
        scanEventFragment = scanEventFragment
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, `value`:
      OmniGetScanEventQuery.OmniGetScanEvent) {
    // Typename goes first, then the fragment's fields, matching the read order.
    writer.t0("__typename")
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    `ScanEventFragmentImpl_ResponseAdapter$ScanEventFragment`.toJson(writer, customScalarAdapters, value.scanEventFragment)
  }
}
