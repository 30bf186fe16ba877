/*
 * Writes the mutation's only variable under the key input, with its value from
 * RequestCfcV3Input_InputAdapter wrapped in obj(false). Nothing else is written, so the caller
 * must have opened the enclosing object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.RequestCfcV3Mutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RequestCfcV3Input_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object RequestCfcV3Mutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RequestCfcV3Mutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    RequestCfcV3Input_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
