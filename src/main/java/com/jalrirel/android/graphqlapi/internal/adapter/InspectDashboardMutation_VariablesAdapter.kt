package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.InspectDashboardMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.DashboardInput_InputAdapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object InspectDashboardMutation_VariablesAdapter {
  /**
   * Writes a single "input" entry whose value is value.input, serialized through
   * DashboardInput_InputAdapter.
   */
  fun serializeVariables(writer: JsonWriter, value: InspectDashboardMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    with(writer) {
      t0("input")
      Adapters.b(DashboardInput_InputAdapter, false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
