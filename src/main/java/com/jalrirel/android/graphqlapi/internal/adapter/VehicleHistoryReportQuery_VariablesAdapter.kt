package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.present

internal object VehicleHistoryReportQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: VehicleHistoryReportQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // vehicleId is always written.
    writer.name("vehicleId")
    IntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
    // full is written only when it is a Present. Any other value leaves the key out entirely rather
    // than writing it as null.
    if (value.full is Present) {
      writer.name("full")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.full)
    }
  }
}
