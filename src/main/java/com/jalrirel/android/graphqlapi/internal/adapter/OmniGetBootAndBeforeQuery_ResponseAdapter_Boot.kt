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
 * Same shape as the BeforeVehicle adapter: only __typename is read here, then the instruction
 * fragment reads the whole object again.
 */
object `OmniGetBootAndBeforeQuery_ResponseAdapter$Boot` : a_2<OmniGetBootAndBeforeQuery.Boot> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniGetBootAndBeforeQuery.Boot {
    // Stays null if the key never appears in the object. The fallback in the constructor call then
    // handles the missing field.
    var _typename: String? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        0 -> _typename = reader.n()!!
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object again
    reader.p0()
    val omniInstructionFragment = `OmniInstructionFragmentImpl_ResponseAdapter$OmniInstructionFragment`.fromJson(reader, customScalarAdapters)

    return OmniGetBootAndBeforeQuery.Boot(
        __typename = _typename ?: I5_2.a(reader, "__typename"),
        omniInstructionFragment = omniInstructionFragment
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, `value`:
      OmniGetBootAndBeforeQuery.Boot) {
    writer.t0("__typename")
    // Write order matches the read order: typename first, then the fragment's fields.
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    `OmniInstructionFragmentImpl_ResponseAdapter$OmniInstructionFragment`.toJson(writer, customScalarAdapters, value.omniInstructionFragment)
  }
}
