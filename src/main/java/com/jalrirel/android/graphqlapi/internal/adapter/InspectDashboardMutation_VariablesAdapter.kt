/*
 * Writes the mutation's variables as one "input" entry, whose value the dashboard input adapter
 * builds from the mutation's input field.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.InspectDashboardMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.DashboardInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object InspectDashboardMutation_VariablesAdapter {
  /**
   * The caller must already have opened the enclosing JSON object, because name() writes a key
   * without starting one.
   */
  fun serializeVariables(writer: JsonWriter, value: InspectDashboardMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    with(writer) {
      name("input")
      DashboardInput_InputAdapter.obj(false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
