package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.Logbook_UpdateCustomMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateCustomLogInput_InputAdapter
import x4.c_2
import x4.h_2

object Logbook_UpdateCustomMutation_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: Logbook_UpdateCustomMutation,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) {
    writer.t0("input")
    // Only the "input" variable is written, and withDefaultValues is never read, so output is the
    // same for either flag value.
    c_2.b(UpdateCustomLogInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
