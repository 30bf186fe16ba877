/*
 * Maps a distance JSON object to DistanceFragment and back. All four fields are optional, so
 * fromJson has no missingField checks: any key absent from the response leaves its property null.
 * toJson writes each of the four names, with JSON null for null values.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter

object DistanceFragmentImpl_ResponseAdapter {
  object DistanceFragment: Adapter<com.jalrirel.android.graphqlapi.internal.fragment.DistanceFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.DistanceFragment {
      var address: String? = null
      var error: String? = null
      var km: Double? = null
      var miles: Double? = null
      // The loop reads keys until selectName returns an index outside RESPONSE_NAMES. For example,
      // a "km" key maps to index 2 and is read by the nullable double adapter.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> km = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> miles = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.jalrirel.android.graphqlapi.internal.fragment.DistanceFragment(
        address = address,
        error = error,
        km = km,
        miles = miles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.DistanceFragment,
    ) {
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("error")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
      writer.name("km")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.km)
      writer.name("miles")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.miles)
    }

    /**
     * Order matters here, because the index of each name selects the when branch in fromJson:
     * address is 0 and miles is 3.
     */
    private val RESPONSE_NAMES: List<String> = listOf("address", "error",
        "km", "miles")
  }
}
