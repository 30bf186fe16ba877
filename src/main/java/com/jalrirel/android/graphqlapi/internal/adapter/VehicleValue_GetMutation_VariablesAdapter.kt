/*
 * Writes the mutation's variables as JSON, emitting a single "input" entry through the
 * input-object adapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.VehicleValue_GetMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.GetAiVehicleValueInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object VehicleValue_GetMutation_VariablesAdapter {

  fun serializeVariables(
    jsonWriter: JsonWriter,
    value: VehicleValue_GetMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    jsonWriter.name("input")
    // obj(false) wraps the value in object braces; with no nullable() wrapper, value.input is
    // written as a required object.
    GetAiVehicleValueInput_InputAdapter.obj(false).toJson(jsonWriter, customScalarAdapters, value.input)
  }
}
