package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import T8.I5_2
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Maps one Odometer: __typename plus DistanceFragment fields from the same object, laid out like
 * MilesSinceCleared and MilesSinceMil.
 */
object `ScanEventFragmentImpl_ResponseAdapter$Odometer` : a_2<ScanEventFragment.Odometer> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): ScanEventFragment.Odometer {
    var __typename: String? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.p0()
    val __onDistance = `DistanceFragmentImpl_ResponseAdapter$DistanceFragment`.fromJson(reader, customScalarAdapters)
    return ScanEventFragment.Odometer(
      __typename = __typename ?: I5_2.a(reader, "__typename"),
      distanceFragment = __onDistance
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: ScanEventFragment.Odometer,
  ) {
    writer.t0("__typename")
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // No key precedes the fragment, so its fields are written into this object after __typename.
    `DistanceFragmentImpl_ResponseAdapter$DistanceFragment`.toJson(writer, customScalarAdapters, value.distanceFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
