package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.LogAndroidTransactionMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.LogAndroidTransactionInput_InputAdapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object LogAndroidTransactionMutation_VariablesAdapter {
  /**
   * Writes a single "input" entry from value.input via LogAndroidTransactionInput_InputAdapter,
   * and emits no other variables.
   */
  fun serializeVariables(writer: JsonWriter, value: LogAndroidTransactionMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    with(writer) {
      t0("input")
      Adapters.b(LogAndroidTransactionInput_InputAdapter, false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
