package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateVehicleInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

/**
 * Only clientMutationId may be left out; vehicle is always written through
 * VehicleInput_InputAdapter.
 */
object UpdateVehicleInput_InputAdapter : Adapter<UpdateVehicleInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateVehicleInput,
  ): kotlin.Unit {
    if (value.clientMutationId is Present) {
      writer.t0("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }

    writer.t0("vehicle")
    Adapters.b(VehicleInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.vehicle)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateVehicleInput {
    // Reading this input type always throws; it is never decoded.
    throw IllegalStateException("Input type used in output position")
  }
}
