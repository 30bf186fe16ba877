package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery
import com.jalrirel.android.graphqlapi.internal.fragment.`OmniInstructionFragmentImpl_ResponseAdapter$OmniInstructionFragment`

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Reads and writes one BeforeVehicle. Only __typename is read here; every other field comes from
 * the instruction fragment adapter reading the same JSON object.
 */
object `OmniGetBootAndBeforeQuery_ResponseAdapter$BeforeVehicle` : a_2<OmniGetBootAndBeforeQuery.BeforeVehicle> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniGetBootAndBeforeQuery.BeforeVehicle {
    var _typename: String? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // The !! makes an explicit JSON null for __typename fail here instead of reaching the
        // fallback below.
        0 -> _typename = reader.n()!!
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object again
    reader.p0()
    val omniInstructionFragment = `OmniInstructionFragmentImpl_ResponseAdapter$OmniInstructionFragment`.fromJson(reader, customScalarAdapters)

    return OmniGetBootAndBeforeQuery.BeforeVehicle(
        __typename = _typename ?: I5_2.a(reader, "__typename"),
        omniInstructionFragment = omniInstructionFragment
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, `value`:
      OmniGetBootAndBeforeQuery.BeforeVehicle) {
    // __typename is written first, then the fragment's fields, matching the order they are read
    // in.
    writer.t0("__typename")
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    `OmniInstructionFragmentImpl_ResponseAdapter$OmniInstructionFragment`.toJson(writer, customScalarAdapters, value.omniInstructionFragment)
  }
}
