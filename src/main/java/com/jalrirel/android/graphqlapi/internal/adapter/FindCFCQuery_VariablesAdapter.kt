/*
 * Serialises the query's variables as one JSON entry named input, using
 * FindCfcV3Input_InputAdapter wrapped by obj(false) so that value.input is written as a nested
 * object; no other variable is written.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.FindCFCQuery
import com.jalrirel.android.graphqlapi.internal.type.adapter.FindCfcV3Input_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object FindCFCQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FindCFCQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    FindCfcV3Input_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
