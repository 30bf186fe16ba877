package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Root of the OmniGetBootAndBefore response. The single top-level key holds the whole payload.
 */
object `OmniGetBootAndBeforeQuery_ResponseAdapter$Data` : a_2<OmniGetBootAndBeforeQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("omniGetBootAndBefore")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniGetBootAndBeforeQuery.Data {
    var _omniGetBootAndBefore: OmniGetBootAndBeforeQuery.OmniGetBootAndBefore? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // If the key appears twice, the later value replaces the earlier one.
        0 -> _omniGetBootAndBefore =
            c_2.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$OmniGetBootAndBefore`, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OmniGetBootAndBeforeQuery.Data(
        omniGetBootAndBefore = _omniGetBootAndBefore ?: I5_2.a(reader, "omniGetBootAndBefore")
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, `value`:
      OmniGetBootAndBeforeQuery.Data) {
    // Uses the same wrapped adapter and flag (false) as fromJson, so reading and writing treat
    // this field alike.
    writer.t0("omniGetBootAndBefore")
    c_2.b(`OmniGetBootAndBeforeQuery_ResponseAdapter$OmniGetBootAndBefore`, false).toJson(writer,
        customScalarAdapters, value.omniGetBootAndBefore)
  }
}
