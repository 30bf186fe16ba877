package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.DashboardInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * Serializes DashboardInput. params is always written through
 * DashboardLightImageInput_InputAdapter; clientMutationId and vehicleId appear only when each is a
 * y_2.
 */
public object DashboardInput_InputAdapter : a_2<DashboardInput> {
  /**
   * This is an input-only type, so reading it always throws IllegalStateException.
   */
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): DashboardInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: DashboardInput,
  ) {
    if (value.clientMutationId is y_2<*>) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.t0("params")
    c_2.b(DashboardLightImageInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.params)

    if (value.vehicleId is y_2<*>) {
      writer.t0("vehicleId")
      c_2.c(c_2.j).a(writer, customScalarAdapters, value.vehicleId)
    }
  }
}
