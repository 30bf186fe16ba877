/*
 * Writes the mutation's variables as one JSON entry named input, whose value is value.input
 * serialised by DeleteVehicleInput_InputAdapter; obj(false) wraps that adapter so the input
 * appears as a nested JSON object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.DeleteVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.DeleteVehicleInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object DeleteVehicleMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: DeleteVehicleMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    DeleteVehicleInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
