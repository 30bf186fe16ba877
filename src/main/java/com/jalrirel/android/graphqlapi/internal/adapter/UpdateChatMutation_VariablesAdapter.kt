/*
 * Serializes the variables of UpdateChatMutation as JSON: serializeVariables writes one field,
 * input, and passes value.input to UpdateChatInput_InputAdapter, which obj(false) wraps in begin
 * and end object calls.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateChatInput_InputAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object UpdateChatMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: UpdateChatMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing a name needs an object already opened by the caller.
    writer.name("input")
    UpdateChatInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.input)
  }
}
