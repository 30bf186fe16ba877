package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RequestIssueForecastInput_InputAdapter

import x4.c_2
import x4.h_2

object RequestIssueForecastMutation_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: RequestIssueForecastMutation,
    customScalarAdapters: h_2,
    withDefaultValues: kotlin.Boolean
  ) {
    // The mutation sends a single variable under the key input. Its fields are written by
    // RequestIssueForecastInput_InputAdapter.
    writer.t0("input")
    c_2.b(RequestIssueForecastInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
