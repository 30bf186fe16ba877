package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.Logbook_ClearCodesMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.CreateClearCodesInput_InputAdapter
import x4.c_2
import x4.h_2

object Logbook_ClearCodesMutation_VariablesAdapter {
  /**
   * Writes a single "input" entry from value.input through CreateClearCodesInput_InputAdapter.
   */
  fun serializeVariables(writer: g_2, value: Logbook_ClearCodesMutation, customScalarAdapters: h_2, withDefaultValues: Boolean) {
    with(writer) {
      t0("input")
      c_2.b(CreateClearCodesInput_InputAdapter, false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
