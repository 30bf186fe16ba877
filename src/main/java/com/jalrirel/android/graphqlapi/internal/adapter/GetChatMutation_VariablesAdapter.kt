/*
 * Writes the mutation's variables as a single JSON entry named input, passing value.input to
 * GetChatInput_InputAdapter through obj(false) so that it becomes a nested object; nothing else is
 * written.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetChatMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.GetChatInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object GetChatMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetChatMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    GetChatInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
