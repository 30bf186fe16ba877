/*
 * Converts the UpdateVehicleMutation response between JSON and Kotlin objects along a single
 * chain. Data holds a nullable updateVehicle, which wraps a required vehicle, and Vehicle reads
 * __typename before passing the same object to the vehicle fragment adapter. Each adapter handles
 * the fields of one JSON object, and a required field that never appears throws through
 * missingField. Writing emits the keys in the order they are declared for reading.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateVehicleMutation
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragmentImpl_ResponseAdapter_VehicleFragment
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object UpdateVehicleMutation_ResponseAdapter {
  /**
   * A JSON null and an absent updateVehicle key both leave updateVehicle null.
   */
  object Data : Adapter<UpdateVehicleMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateVehicle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVehicleMutation.Data {
      var updateVehicle: UpdateVehicleMutation.UpdateVehicle? = null
      while (true) {
        // Index 0 is the only match, and any other result from selectName ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateVehicle = UpdateVehicle.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateVehicleMutation.Data(
        updateVehicle = updateVehicle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateVehicleMutation.Data) {
      writer.name("updateVehicle")
      UpdateVehicle.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateVehicle)
    }
  }

  object UpdateVehicle : Adapter<UpdateVehicleMutation.UpdateVehicle> {
    private val RESPONSE_NAMES: List<String> = listOf("vehicle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVehicleMutation.UpdateVehicle {
      var vehicle: UpdateVehicleMutation.Vehicle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the vehicle object because Vehicle.fromJson rewinds the reader over
          // it.
          0 -> vehicle = Vehicle.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateVehicleMutation.UpdateVehicle(
        vehicle = vehicle ?: missingField(reader, "vehicle")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateVehicleMutation.UpdateVehicle) {
      writer.name("vehicle")
      Vehicle.obj(true).toJson(writer, customScalarAdapters, value.vehicle)
    }
  }

  object Vehicle : Adapter<UpdateVehicleMutation.Vehicle> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVehicleMutation.Vehicle {
      var __typename: String? = null
      // This pass reads through the keys of the object, and after the rewind the fragment adapter
      // reads them all again, so the object is read twice.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val vehicleFragment =
          VehicleFragmentImpl_ResponseAdapter_VehicleFragment.fromJson(reader, customScalarAdapters)

      return UpdateVehicleMutation.Vehicle(
        __typename = __typename ?: missingField(reader, "__typename"),
        vehicleFragment = vehicleFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateVehicleMutation.Vehicle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own keys into the vehicle object right after __typename, with no
      // extra name or nesting.
      VehicleFragmentImpl_ResponseAdapter_VehicleFragment.toJson(writer, customScalarAdapters, value.vehicleFragment)
    }
  }
}
