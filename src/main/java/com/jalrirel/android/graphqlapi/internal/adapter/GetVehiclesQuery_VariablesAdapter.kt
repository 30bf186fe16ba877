package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.GetVehiclesQuery
import x4.c_2
import x4.h_2
import x4.y_2

object GetVehiclesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: GetVehiclesQuery,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean
  ) {
    // getVehiclesId is written only when it is a y_2. Otherwise the key is left out of the
    // variables entirely.
    if (value.getVehiclesId is y_2) {
      writer.t0("getVehiclesId")
      c_2.c(c_2.j).a(writer, customScalarAdapters, value.getVehiclesId)
    }
  }
}
