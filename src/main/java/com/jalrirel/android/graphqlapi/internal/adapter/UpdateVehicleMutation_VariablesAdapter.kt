/*
 * Writes the single input variable of UpdateVehicleMutation under the key input, into a variables
 * object the caller has already opened.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateVehicleInput_InputAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdateVehicleMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateVehicleMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    // obj(false) writes value.input as a nested object, with its fields produced by the input-type
    // adapter.
    UpdateVehicleInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
