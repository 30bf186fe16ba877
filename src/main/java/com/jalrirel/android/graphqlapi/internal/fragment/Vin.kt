package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import T8.I5_2
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Maps one Vin: __typename plus ScanPropertyFragment fields from the same object, the same layout
 * as AfterscanPid.
 */
object `ScanEventFragmentImpl_ResponseAdapter$Vin` : a_2<ScanEventFragment.Vin> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.Vin {
    var __typename: String? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.p0()
    val __onScanProperty = `ScanPropertyFragmentImpl_ResponseAdapter$ScanPropertyFragment`.fromJson(reader, customScalarAdapters)
    return ScanEventFragment.Vin(
      __typename = __typename ?: I5_2.a(reader, "__typename"),
      scanPropertyFragment = __onScanProperty
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.Vin,
  ) {
    writer.t0("__typename")
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // No key precedes the fragment, so its fields go into this object beside __typename.
    `ScanPropertyFragmentImpl_ResponseAdapter$ScanPropertyFragment`.toJson(writer, customScalarAdapters, value.scanPropertyFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
