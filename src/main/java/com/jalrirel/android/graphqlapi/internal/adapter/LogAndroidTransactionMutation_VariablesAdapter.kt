package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.LogAndroidTransactionMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.LogAndroidTransactionInput_InputAdapter
import x4.c_2
import x4.h_2

object LogAndroidTransactionMutation_VariablesAdapter {
  /**
   * Writes a single "input" entry from value.input via LogAndroidTransactionInput_InputAdapter,
   * and emits no other variables.
   */
  fun serializeVariables(writer: g_2, value: LogAndroidTransactionMutation, customScalarAdapters: h_2, withDefaultValues: Boolean) {
    with(writer) {
      t0("input")
      c_2.b(LogAndroidTransactionInput_InputAdapter, false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
