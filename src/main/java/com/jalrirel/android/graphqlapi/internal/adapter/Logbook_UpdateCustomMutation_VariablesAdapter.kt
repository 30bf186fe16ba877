/*
 * Writes the update-custom-log mutation's variables as JSON: one "input" entry, written by the
 * UpdateCustomLogInput input adapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_UpdateCustomMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateCustomLogInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object Logbook_UpdateCustomMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Logbook_UpdateCustomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj(false) wraps the input adapter so its fields land inside their own braces, with no
    // buffering.
    UpdateCustomLogInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
