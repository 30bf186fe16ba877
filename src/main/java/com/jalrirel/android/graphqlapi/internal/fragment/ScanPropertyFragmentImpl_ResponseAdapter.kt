package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import Uc.q_2
import x4.a_2
import x4.c_2
import x4.h_2

internal object ScanPropertyFragmentImpl_ResponseAdapter {

  object ScanPropertyFragment : a_2<com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyFragment> {
    /**
     * The branch numbers in fromJson are positions in this list, so reordering it means
     * renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = q_2.h(arrayOf("address", "error", "result"
        ))

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
        com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyFragment {
      var address: String? = null
      var error: String? = null
      var result: String? = null

      // Any index outside 0..2 ends the loop. A field that never matched stays null in the
      // returned fragment.
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> address = c_2.h.fromJson(reader, customScalarAdapters)
          1 -> error = c_2.h.fromJson(reader, customScalarAdapters)
          2 -> result = c_2.h.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyFragment(
        address = address,
        error = error,
        result = result
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyFragment
    ) {
      // Fields are written in the same order as RESPONSE_NAMES.
      writer.t0("address")
      c_2.h.toJson(writer, customScalarAdapters, value.address)
      writer.t0("error")
      c_2.h.toJson(writer, customScalarAdapters, value.error)
      writer.t0("result")
      c_2.h.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
