package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery
import x4.c_2
import x4.h_2
import x4.y_2

internal object VehicleHistoryReportQuery_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: VehicleHistoryReportQuery,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean
  ) {
    // vehicleId is always written.
    writer.t0("vehicleId")
    c_2.b.toJson(writer, customScalarAdapters, value.vehicleId)
    // full is written only when it is a y_2. Any other value leaves the key out entirely rather
    // than writing it as null.
    if (value.full is y_2<*>) {
      writer.t0("full")
      c_2.c(c_2.k_2).a(writer, customScalarAdapters, value.full)
    }
  }
}
