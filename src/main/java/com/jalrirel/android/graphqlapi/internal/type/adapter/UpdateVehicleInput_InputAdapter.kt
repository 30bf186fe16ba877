/*
 * Serializes an UpdateVehicleInput as an optional clientMutationId followed by a nested vehicle
 * object built by VehicleInput_InputAdapter; reading throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateVehicleInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object UpdateVehicleInput_InputAdapter : Adapter<UpdateVehicleInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateVehicleInput,
  ): kotlin.Unit {
    // Absent leaves out the key as well as the value; Present(null) writes "clientMutationId":
    // null.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }

    writer.name("vehicle")
    // obj(false) opens and closes the nested object around the fields VehicleInput_InputAdapter
    // writes, so they land inside "vehicle" rather than at this level.
    VehicleInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.vehicle)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateVehicleInput {
    // Reading is never supported for this input type.
    throw IllegalStateException("Input type used in output position")
  }
}
