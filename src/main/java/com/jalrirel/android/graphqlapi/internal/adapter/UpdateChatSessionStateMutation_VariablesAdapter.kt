/*
 * Serializes the variables of UpdateChatSessionStateMutation as JSON: serializeVariables writes
 * the input field and passes value.input to UpdateChatSessionStateInput_InputAdapter, which
 * obj(false) wraps in begin and end object calls.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateChatSessionStateMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateChatSessionStateInput_InputAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object UpdateChatSessionStateMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: UpdateChatSessionStateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The caller must already have opened the variables object before this name is written.
    writer.name("input")
    UpdateChatSessionStateInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, value.input)
  }
}
