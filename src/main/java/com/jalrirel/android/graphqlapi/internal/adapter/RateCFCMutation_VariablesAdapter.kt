/*
 * Writes the mutation's only variable under the key input, with its value from
 * RateCfcInput_InputAdapter wrapped in obj(false). Only a name and a value are written, so the
 * enclosing object must already be open.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.RateCFCMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RateCfcInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object RateCFCMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RateCFCMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    RateCfcInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
