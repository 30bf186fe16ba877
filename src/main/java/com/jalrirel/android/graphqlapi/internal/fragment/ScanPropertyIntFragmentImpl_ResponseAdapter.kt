package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import Uc.q_2
import x4.a_2
import x4.c_2
import x4.h_2

internal object ScanPropertyIntFragmentImpl_ResponseAdapter {

  object ScanPropertyIntFragment : a_2<com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyIntFragment> {
    /**
     * The branch numbers in fromJson are positions in this list, so reordering it means
     * renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = q_2.h(arrayOf("address", "error", "result"
        ))

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
        com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyIntFragment {
      var address: String? = null
      var error: String? = null
      var result: Int? = null

      // Any index outside 0..2 ends the loop, and unmatched fields stay null.
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> address = c_2.h.fromJson(reader, customScalarAdapters)
          1 -> error = c_2.h.fromJson(reader, customScalarAdapters)
          // result uses c_2.j here, unlike the String variant, because it is read as an Int.
          2 -> result = c_2.j.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyIntFragment(
        address = address,
        error = error,
        result = result
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyIntFragment
    ) {
      writer.t0("address")
      c_2.h.toJson(writer, customScalarAdapters, value.address)
      writer.t0("error")
      c_2.h.toJson(writer, customScalarAdapters, value.error)
      writer.t0("result")
      // The same c_2.j used in fromJson writes result, so both directions agree on its type.
      c_2.j.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
