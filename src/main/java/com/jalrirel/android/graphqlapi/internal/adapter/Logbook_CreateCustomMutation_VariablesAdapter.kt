/*
 * Writes the create-custom-log mutation's variables as a single "input" field and hands the nested
 * object to CreateCustomLogInput_InputAdapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_CreateCustomMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.CreateCustomLogInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object Logbook_CreateCustomMutation_VariablesAdapter {
  /**
   * Only name() and a delegated write happen here, so the caller must open and close the
   * surrounding object around this call.
   */
  fun serializeVariables(writer: JsonWriter, value: Logbook_CreateCustomMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    with(writer) {
      name("input")
      CreateCustomLogInput_InputAdapter.obj(false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
