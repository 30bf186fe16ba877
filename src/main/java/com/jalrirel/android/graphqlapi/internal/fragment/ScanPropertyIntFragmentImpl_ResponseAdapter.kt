package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import kotlin.collections.CollectionsKt
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

internal object ScanPropertyIntFragmentImpl_ResponseAdapter {

  object ScanPropertyIntFragment : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyIntFragment> {
    /**
     * The branch numbers in fromJson are positions in this list, so reordering it means
     * renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = CollectionsKt.h(arrayOf("address", "error", "result"
        ))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyIntFragment {
      var address: String? = null
      var error: String? = null
      var result: Int? = null

      // Any index outside 0..2 ends the loop, and unmatched fields stay null.
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> address = Adapters.h.fromJson(reader, customScalarAdapters)
          1 -> error = Adapters.h.fromJson(reader, customScalarAdapters)
          // result uses Adapters.j here, unlike the String variant, because it is read as an Int.
          2 -> result = Adapters.j.fromJson(reader, customScalarAdapters)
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
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyIntFragment
    ) {
      writer.t0("address")
      Adapters.h.toJson(writer, customScalarAdapters, value.address)
      writer.t0("error")
      Adapters.h.toJson(writer, customScalarAdapters, value.error)
      writer.t0("result")
      // The same Adapters.j used in fromJson writes result, so both directions agree on its type.
      Adapters.j.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
