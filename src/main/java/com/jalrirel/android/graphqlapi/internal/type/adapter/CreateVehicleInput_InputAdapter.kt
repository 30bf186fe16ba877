package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.CreateVehicleInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * Serializes CreateVehicleInput. vin is always written, while clientMutationId and
 * isUserSuppliedVin appear only when each is a y_2.
 */
public object CreateVehicleInput_InputAdapter : a_2<CreateVehicleInput> {
  /**
   * This is an input-only type, so reading it always throws.
   */
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): CreateVehicleInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: CreateVehicleInput,
  ) {
    if (value.clientMutationId is y_2<*>) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.t0("vin")
    c_2.a.toJson(writer, customScalarAdapters, value.vin)

    if (value.isUserSuppliedVin is y_2<*>) {
      writer.t0("isUserSuppliedVin")
      c_2.c(c_2.k_2).a(writer, customScalarAdapters, value.isUserSuppliedVin)
    }
  }
}
