/*
 * Converts a ScanPropertyFragment to and from JSON, reading and writing address, error and result
 * as nullable strings through NullableStringAdapter. fromJson reads the names of an object the
 * caller has already opened. toJson writes the three pairs into an object the caller opens and
 * closes, because neither method begins or ends one.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter

internal object ScanPropertyFragmentImpl_ResponseAdapter {

  object ScanPropertyFragment : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyFragment> {
    /**
     * Each name's position is the when branch that reads it, so this list and the branches must be
     * reordered together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("address", "error", "result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyFragment {
      var address: String? = null
      var error: String? = null
      var result: String? = null

      // Keys may arrive in any order, and an absent key leaves its value null: {"error":"x"} gives
      // address null, error "x", result null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> result = NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyFragment
    ) {
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("error")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
      writer.name("result")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
