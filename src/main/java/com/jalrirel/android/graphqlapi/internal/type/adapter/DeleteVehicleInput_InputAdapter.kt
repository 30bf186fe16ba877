package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.DeleteVehicleInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * Serializes DeleteVehicleInput. id is always written; clientMutationId is written only when it is
 * a y_2, and otherwise no key is sent.
 */
public object DeleteVehicleInput_InputAdapter : a_2<DeleteVehicleInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): DeleteVehicleInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: DeleteVehicleInput,
  ) {
    if (value.clientMutationId is y_2<*>) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.t0("id")
    c_2.b.toJson(writer, customScalarAdapters, value.id)
  }
}
