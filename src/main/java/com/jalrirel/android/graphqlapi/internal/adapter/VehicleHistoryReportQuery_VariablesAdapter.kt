package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

internal object VehicleHistoryReportQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: VehicleHistoryReportQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // vehicleId is always written.
    writer.t0("vehicleId")
    Adapters.b.toJson(writer, customScalarAdapters, value.vehicleId)
    // full is written only when it is a Present. Any other value leaves the key out entirely rather
    // than writing it as null.
    if (value.full is Present<*>) {
      writer.t0("full")
      Adapters.c(Adapters.k_2).a(writer, customScalarAdapters, value.full)
    }
  }
}
