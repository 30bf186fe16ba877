/*
 * Converts the createVehicle mutation's JSON response to and from typed objects. Data reads the
 * optional createVehicle field, and CreateVehicle requires a vehicle object read by Vehicle.
 * Vehicle first reads __typename, then rewinds the reader to the start of the same object so the
 * vehicle fragment adapter can parse its own fields into vehicleFragment. Because that rewind
 * needs a replayable object, CreateVehicle wraps Vehicle with obj(true). Serialization mirrors the
 * read path: each level writes its field name and delegates the nested value to the adapter below.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.CreateVehicleMutation
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragmentImpl_ResponseAdapter_VehicleFragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object CreateVehicleMutation_ResponseAdapter {
  object Vehicle : Adapter<CreateVehicleMutation.Vehicle> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateVehicleMutation.Vehicle {
      var __typename: String? = null
      // Only index 0 (__typename) is handled. Any other result from selectName ends the loop, so
      // fields other than __typename are parsed only by the fragment adapter after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The !! throws NullPointerException when reader.nextString() yields null, so an explicit null
          // never reaches the fallback below.
          0 -> __typename = reader.nextString()!!
          else -> break
        }
      }

      // Read the same object again for the fragment fields.
      reader.rewind()
      val vehicleFragment = VehicleFragmentImpl_ResponseAdapter_VehicleFragment.fromJson(reader,
          customScalarAdapters)
      // A missing __typename makes missingField raise an error instead of returning a Vehicle.
      // Fragment parsing has already finished at that point.
      return CreateVehicleMutation.Vehicle(
        __typename = __typename ?: missingField(reader, "__typename"),
        vehicleFragment = vehicleFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateVehicleMutation.Vehicle
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename. This works only because
      // the surrounding obj wrapper has already opened that object.
      VehicleFragmentImpl_ResponseAdapter_VehicleFragment.toJson(writer, customScalarAdapters,
          value.vehicleFragment)
    }
  }

  object CreateVehicle : Adapter<CreateVehicleMutation.CreateVehicle> {
    private val RESPONSE_NAMES: List<String> = listOf("vehicle")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateVehicleMutation.CreateVehicle {
      var vehicle: CreateVehicleMutation.Vehicle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) keeps the vehicle object available, so Vehicle.fromJson can
          // rewind and read it a second time for the fragment.
          0 -> vehicle = Vehicle.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The vehicle field is required. If the key is absent, the result is a missingField error
      // rather than a CreateVehicle.
      return CreateVehicleMutation.CreateVehicle(
        vehicle = vehicle ?: missingField(reader, "vehicle")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateVehicleMutation.CreateVehicle
    ) {
      writer.name("vehicle")
      Vehicle.obj(true).toJson(writer, customScalarAdapters, value.vehicle)
    }
  }

  object Data : Adapter<CreateVehicleMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createVehicle")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateVehicleMutation.Data {
      var createVehicle: CreateVehicleMutation.CreateVehicle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object without buffering, since CreateVehicle never
          // rewinds. nullable() accepts a JSON null, and an absent key also leaves createVehicle
          // null.
          0 -> createVehicle = CreateVehicle.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateVehicleMutation.Data(
        createVehicle = createVehicle
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateVehicleMutation.Data
    ) {
      writer.name("createVehicle")
      // A null createVehicle is written as a JSON null under the "createVehicle" name.
      CreateVehicle.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.createVehicle)
    }
  }
}
