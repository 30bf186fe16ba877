package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetFraudDetectionQuery
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

@Suppress("RedundantVisibilityModifier")
public object GetFraudDetectionQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetFraudDetectionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Both variables are always written, in this order, through the same adapter.
    writer.t0("vehicleId")
    Adapters.b.toJson(writer, customScalarAdapters, value.vehicleId)
    writer.t0("odometer")
    Adapters.b.toJson(writer, customScalarAdapters, value.odometer)
  }
}
