/*
 * Reads and writes ScanPropertyIntFragment JSON the same way as the string variant, except that
 * result is an Int handled by NullableIntAdapter. Both methods work inside an object the caller
 * opens, and toJson always emits address, error and result in that order.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter

internal object ScanPropertyIntFragmentImpl_ResponseAdapter {

  object ScanPropertyIntFragment : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyIntFragment> {
    /**
     * Position 2 is the Int field, so it maps to the NullableIntAdapter branch below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("address", "error", "result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.ScanPropertyIntFragment {
      var address: String? = null
      var error: String? = null
      var result: Int? = null

      // Each recognized key assigns its variable, so a repeated key keeps its last value. For
      // {"result":7} the loop yields address null, error null and result 7, then leaves through
      // the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // result uses NullableIntAdapter here, unlike the String variant, because it is read as an Int.
          2 -> result = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is required, so an empty object still builds a fragment with all three values
      // null.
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
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("error")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
      writer.name("result")
      // The same NullableIntAdapter used in fromJson writes result, so both directions agree on its type.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
