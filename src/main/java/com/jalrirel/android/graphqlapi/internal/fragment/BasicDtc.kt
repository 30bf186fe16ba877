package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import T8.I5_2
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Maps one BasicDtc: __typename plus the DtcFragment fields held in the same object.
 */
object `ScanEventFragmentImpl_ResponseAdapter$BasicDtc` : a_2<ScanEventFragment.BasicDtc> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.BasicDtc {
    var __typename: String? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.p0()
    val __onDtc = `DtcFragmentImpl_ResponseAdapter$DtcFragment`.fromJson(reader, customScalarAdapters)
    return ScanEventFragment.BasicDtc(
      __typename = __typename ?: I5_2.a(reader, "__typename"),
      dtcFragment = __onDtc
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.BasicDtc,
  ) {
    writer.t0("__typename")
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // Written without a key, so the DtcFragment fields share this object with __typename.
    `DtcFragmentImpl_ResponseAdapter$DtcFragment`.toJson(writer, customScalarAdapters, value.dtcFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
