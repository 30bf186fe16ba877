package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.GetFraudDetectionQuery
import x4.c_2
import x4.h_2

@Suppress("RedundantVisibilityModifier")
public object GetFraudDetectionQuery_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: GetFraudDetectionQuery,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean
  ) {
    // Both variables are always written, in this order, through the same adapter.
    writer.t0("vehicleId")
    c_2.b.toJson(writer, customScalarAdapters, value.vehicleId)
    writer.t0("odometer")
    c_2.b.toJson(writer, customScalarAdapters, value.odometer)
  }
}
