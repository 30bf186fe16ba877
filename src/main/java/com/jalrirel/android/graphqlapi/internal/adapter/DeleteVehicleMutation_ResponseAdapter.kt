/*
 * Converts the JSON response of the vehicle-deletion mutation to and from Kotlin objects. Data
 * reads the top-level deleteVehicle field and hands its object to DeleteVehicle, which reads the
 * vehicleIds integer array one element at a time. toJson follows the same path in reverse, writing
 * field names and values into an object opened by the obj wrapper. Both adapters are stateless
 * singletons, so each call keeps its partial results only in local variables.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.DeleteVehicleMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object DeleteVehicleMutation_ResponseAdapter {
  object Data: Adapter<DeleteVehicleMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVehicleMutation.Data {
      var _deleteVehicle: DeleteVehicleMutation.DeleteVehicle? = null
      // Reads field names until selectName returns anything other than 0; a JSON null or an absent
      // deleteVehicle leaves the result null instead of failing.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteVehicle = DeleteVehicle.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DeleteVehicleMutation.Data(
        deleteVehicle = _deleteVehicle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVehicleMutation.Data) {
      writer.name("deleteVehicle")
      DeleteVehicle.obj(false).nullable().toJson(writer, customScalarAdapters, value.deleteVehicle)
    }

    private val RESPONSE_NAMES: List<String> = listOf("deleteVehicle")
  }

  object DeleteVehicle: Adapter<DeleteVehicleMutation.DeleteVehicle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVehicleMutation.DeleteVehicle {
      var _vehicleIds: List<Int>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val idAdapter = IntAdapter
            reader.beginArray()
            val vehicleIds: ArrayList<Int> = ArrayList()
            // Collects ids in array order, so [3, 7] becomes a two-element list, and [] becomes an
            // empty list that still counts as present.
            while (reader.hasNext()) {
              vehicleIds.add(idAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            _vehicleIds = vehicleIds
          }
          else -> break@loop
        }
      }
      // If the vehicleIds field is absent, missingField throws instead of building a DeleteVehicle
      // without a list.
      return DeleteVehicleMutation.DeleteVehicle(
        vehicleIds = _vehicleIds ?: missingField(reader, "vehicleIds")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVehicleMutation.DeleteVehicle) {
      writer.name("vehicleIds")
      val idAdapter = IntAdapter
      writer.beginArray()
      for (id in value.vehicleIds) {
        idAdapter.toJson(writer, customScalarAdapters, id)
      }
      writer.endArray()
    }

    private val RESPONSE_NAMES: List<String> = listOf("vehicleIds")
  }
}
