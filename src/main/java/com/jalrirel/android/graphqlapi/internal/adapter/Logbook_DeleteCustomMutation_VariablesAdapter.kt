/*
 * Writes the delete-custom-log mutation's variables as JSON: one "input" entry, whose value the
 * DeleteLogInput input adapter writes.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_DeleteCustomMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.DeleteLogInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object Logbook_DeleteCustomMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Logbook_DeleteCustomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj(false) wraps the input adapter so its fields are written inside their own object braces,
    // without buffering.
    DeleteLogInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
