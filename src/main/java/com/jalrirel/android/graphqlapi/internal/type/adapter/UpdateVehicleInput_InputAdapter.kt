package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.UpdateVehicleInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * Only clientMutationId may be left out; vehicle is always written through
 * VehicleInput_InputAdapter.
 */
object UpdateVehicleInput_InputAdapter : a_2<UpdateVehicleInput> {
  override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: UpdateVehicleInput,
  ): kotlin.Unit {
    if (value.clientMutationId is y_2) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }

    writer.t0("vehicle")
    c_2.b(VehicleInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.vehicle)
  }

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      UpdateVehicleInput {
    // Reading this input type always throws; it is never decoded.
    throw IllegalStateException("Input type used in output position")
  }
}
