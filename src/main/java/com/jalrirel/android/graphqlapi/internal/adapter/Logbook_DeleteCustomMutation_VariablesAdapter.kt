package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.Logbook_DeleteCustomMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.DeleteLogInput_InputAdapter
import x4.c_2
import x4.h_2

object Logbook_DeleteCustomMutation_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: Logbook_DeleteCustomMutation,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) {
    writer.t0("input")
    // Only the "input" variable is written, and withDefaultValues is never read, so the output is
    // the same whichever flag is passed.
    c_2.b(DeleteLogInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
