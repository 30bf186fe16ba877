/*
 * Writes the createChat mutation's variables as a single "input" entry, using the input adapter to
 * serialize value.input as a JSON object. The caller must already have opened the surrounding
 * variables object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.CreateChatMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.CreateChatInput_InputAdapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object CreateChatMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: CreateChatMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    CreateChatInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
