package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.Logbook_CreateCustomMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.CreateCustomLogInput_InputAdapter
import x4.c_2
import x4.h_2

object Logbook_CreateCustomMutation_VariablesAdapter {
  /**
   * Writes a single "input" entry from value.input through CreateCustomLogInput_InputAdapter.
   */
  fun serializeVariables(writer: g_2, value: Logbook_CreateCustomMutation, customScalarAdapters: h_2, withDefaultValues: Boolean) {
    with(writer) {
      t0("input")
      c_2.b(CreateCustomLogInput_InputAdapter, false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
