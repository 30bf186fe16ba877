/*
 * Writes the mutation's variables as a single input entry. The value is delegated to the
 * RequestIssueForecastInput adapter wrapped with obj(false), so it appears as a nested JSON
 * object. Only serialization is provided; variables are never read back.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RequestIssueForecastInput_InputAdapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object RequestIssueForecastMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RequestIssueForecastMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean
  ) {
    writer.name("input")
    RequestIssueForecastInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
