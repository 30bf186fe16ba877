package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_DeleteCustomMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.DeleteLogInput_InputAdapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object Logbook_DeleteCustomMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Logbook_DeleteCustomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.t0("input")
    // Only the "input" variable is written, and withDefaultValues is never read, so the output is
    // the same whichever flag is passed.
    Adapters.b(DeleteLogInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
