package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import T8.I5_2
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Maps one AfterscanPid to and from JSON: __typename plus the ScanPropertyFragment fields held in
 * the same object.
 */
object `ScanEventFragmentImpl_ResponseAdapter$AfterscanPid` : a_2<ScanEventFragment.AfterscanPid> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.AfterscanPid {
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
    return ScanEventFragment.AfterscanPid(
      __typename = __typename ?: I5_2.a(reader, "__typename"),
      scanPropertyFragment = __onScanProperty
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.AfterscanPid,
  ) {
    writer.t0("__typename")
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // No key is written before the fragment, so its fields land in this object next to __typename.
    `ScanPropertyFragmentImpl_ResponseAdapter$ScanPropertyFragment`.toJson(writer, customScalarAdapters, value.scanPropertyFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
