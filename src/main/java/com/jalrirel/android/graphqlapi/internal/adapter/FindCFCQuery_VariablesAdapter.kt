package com.jalrirel.android.graphqlapi.internal.adapter

import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.FindCFCQuery
import com.jalrirel.android.graphqlapi.internal.type.adapter.FindCfcV3Input_InputAdapter
import x4.Adapters
import x4.CustomScalarAdapters

object FindCFCQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FindCFCQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The query has a single variable, serialized under the key "input" by its input adapter.
    writer.name("input")
    Adapters.adapterFor(FindCfcV3Input_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
