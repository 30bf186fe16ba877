package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import kotlin.collections.CollectionsKt
import com.jalrirel.android.graphqlapi.internal.GetVehiclesQuery
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragmentImpl_ResponseAdapter
import q1.F_2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Response adapters for GetVehiclesQuery. Each nested object reads and writes one level of the
 * response.
 */
object GetVehiclesQuery_ResponseAdapter {
  object Data : Adapter<GetVehiclesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.g("getVehicles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVehiclesQuery.Data {
      var getVehicles: ArrayList<GetVehiclesQuery.GetVehicle>? = null
      while (true) {
        // Only "getVehicles" maps to a branch. Any other result from o0 ends the loop, so the list
        // is built from index 0 alone.
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            getVehicles = F_2.d(reader)
            val __adapter0 = Adapters.b(GetVehicle, true)
            while (reader.hasNext()) {
              getVehicles.add(__adapter0.fromJson(reader, customScalarAdapters))
            }
            reader.h()
          }
          else -> break
        }
      }
      // This branch runs only when "getVehicles" never arrived. The list is required here, while
      // the mutation Data fields may stay null.
      if (getVehicles == null) {
        Assertions.a(reader, "getVehicles")
      }
      return GetVehiclesQuery.Data(getVehicles = getVehicles)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetVehiclesQuery.Data
    ) {
      writer.t0("getVehicles")
      val __adapter0=Adapters.b(GetVehicle, true)

      writer.j()
      for (__item0 in value.getVehicles) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.h()
    }
  }

  object GetVehicle : Adapter<GetVehiclesQuery.GetVehicle> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.g("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVehiclesQuery.GetVehicle {
      var __typename: String? = null
      loop@while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = Adapters.a
            __typename = reader.n()!!
          }
          else -> break@loop
        }
      }
      // The fragment is read from the same object
      reader.p0()
      val vehicleFragment=VehicleFragmentImpl_ResponseAdapter.VehicleFragment.fromJson(reader, customScalarAdapters)
      // This check runs only after the fragment has been read. A missing __typename is therefore
      // reported after the whole object is consumed.
      if (__typename == null) {
        Assertions.a(reader, "__typename")
      }
      return GetVehiclesQuery.GetVehicle(__typename = __typename,
          vehicleFragment = vehicleFragment)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GetVehiclesQuery.GetVehicle
    ) {
      // __typename is written first, then the fragment's fields follow in the same object,
      // matching how fromJson splits them.
      writer.t0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      VehicleFragmentImpl_ResponseAdapter.VehicleFragment.toJson(writer, customScalarAdapters,
          value.vehicleFragment)
    }
  }
}
