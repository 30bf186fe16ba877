package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import T8.I5_2
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Maps one WarmupsSinceCleared: __typename plus ScanPropertyIntFragment fields from the same
 * object. Unlike Vin and AfterscanPid it uses the Int variant of the property fragment.
 */
object `ScanEventFragmentImpl_ResponseAdapter$WarmupsSinceCleared` : a_2<ScanEventFragment.WarmupsSinceCleared> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.WarmupsSinceCleared {
    var __typename: String? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.p0()
    val __onScanPropertyInt = `ScanPropertyIntFragmentImpl_ResponseAdapter$ScanPropertyIntFragment`.fromJson(reader, customScalarAdapters)
    return ScanEventFragment.WarmupsSinceCleared(
      __typename = __typename ?: I5_2.a(reader, "__typename"),
      scanPropertyIntFragment = __onScanPropertyInt
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.WarmupsSinceCleared,
  ) {
    writer.t0("__typename")
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // Written without a key, so the fragment's fields join this object after __typename.
    `ScanPropertyIntFragmentImpl_ResponseAdapter$ScanPropertyIntFragment`.toJson(writer, customScalarAdapters, value.scanPropertyIntFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
