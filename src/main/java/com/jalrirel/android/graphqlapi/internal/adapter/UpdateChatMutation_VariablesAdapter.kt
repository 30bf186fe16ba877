package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateChatInput_InputAdapter
import json.JsonWriter

public object UpdateChatMutation_VariablesAdapter {
  /**
   * Writes only the "input" name and its value, so the caller must already have opened the
   * enclosing JSON object.
   */
  public fun serializeVariables(
    writer: JsonWriter,
    value: UpdateChatMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    Adapters.adapt(UpdateChatInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.input)
  }
}
