package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.InspectDashboardMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.DashboardInput_InputAdapter
import x4.c_2
import x4.h_2

object InspectDashboardMutation_VariablesAdapter {
  /**
   * Writes a single "input" entry whose value is value.input, serialized through
   * DashboardInput_InputAdapter.
   */
  fun serializeVariables(writer: g_2, value: InspectDashboardMutation, customScalarAdapters: h_2, withDefaultValues: Boolean) {
    with(writer) {
      t0("input")
      c_2.b(DashboardInput_InputAdapter, false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
