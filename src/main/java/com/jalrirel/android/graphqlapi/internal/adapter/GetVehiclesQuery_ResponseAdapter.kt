/*
 * Converts the GetVehiclesQuery response between JSON and GetVehiclesQuery.Data. Data reads the
 * "getVehicles" array and hands each element to GetVehicle through obj(true), which buffers that
 * element. GetVehicle needs the buffering because it reads __typename, rewinds, and then lets the
 * vehicle fragment adapter read the same object again. Writing takes the reverse path and puts the
 * fragment's fields into each element's object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetVehiclesQuery
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragmentImpl_ResponseAdapter_VehicleFragment
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object GetVehiclesQuery_ResponseAdapter {
  object Data : Adapter<GetVehiclesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("getVehicles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVehiclesQuery.Data {
      var getVehicles: ArrayList<GetVehiclesQuery.GetVehicle>? = null
      while (true) {
        // Only "getVehicles" maps to a branch. Any other result from selectName ends the loop, so the list
        // is built from index 0 alone.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            reader.beginArray()
            getVehicles = ArrayList()
            // Built once for the whole array, not once per element; the true argument makes obj
            // buffer each element, which the rewind in GetVehicle.fromJson relies on.
            val __adapter0 = GetVehicle.obj(true)
            while (reader.hasNext()) {
              getVehicles.add(__adapter0.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          else -> break
        }
      }
      // An absent key leaves the list null, while an empty array yields an empty list;
      // missingField does not return, so getVehicles is non-null after this check.
      if (getVehicles == null) {
        missingField(reader, "getVehicles")
      }
      return GetVehiclesQuery.Data(getVehicles = getVehicles)
    }

    /**
     * Calls neither beginObject nor endObject, so the caller must already have opened the
     * enclosing object.
     */
    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetVehiclesQuery.Data
    ) {
      writer.name("getVehicles")
      val __adapter0=GetVehicle.obj(true)

      writer.beginArray()
      for (__item0 in value.getVehicles) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.endArray()
    }
  }

  object GetVehicle : Adapter<GetVehiclesQuery.GetVehicle> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVehiclesQuery.GetVehicle {
      var __typename: String? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = StringAdapter
            __typename = reader.nextString()!!
          }
          else -> break@loop
        }
      }
      // The fragment is read from the same object
      reader.rewind()
      val vehicleFragment=VehicleFragmentImpl_ResponseAdapter_VehicleFragment.fromJson(reader, customScalarAdapters)
      // This check runs only after the fragment has been parsed, so a failure inside the fragment
      // surfaces before a missing __typename does.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetVehiclesQuery.GetVehicle(__typename = __typename,
          vehicleFragment = vehicleFragment)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GetVehiclesQuery.GetVehicle
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename, matching how fromJson
      // reads both from one object.
      VehicleFragmentImpl_ResponseAdapter_VehicleFragment.toJson(writer, customScalarAdapters,
          value.vehicleFragment)
    }
  }
}
