package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.Logbook_GetQuery
import x4.c_2
import x4.h_2

object Logbook_GetQuery_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: Logbook_GetQuery,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) {
    writer.t0("vehicleId")
    // Only vehicleId is written, and withDefaultValues has no effect on the output.
    c_2.b.toJson(writer, customScalarAdapters, value.vehicleId)
  }
}
