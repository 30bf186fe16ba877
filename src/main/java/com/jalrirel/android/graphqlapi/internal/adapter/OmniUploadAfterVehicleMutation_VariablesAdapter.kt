/*
 * Writes the mutation's variables as a single "input" entry, serialized through the input type's
 * adapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniUploadAfterVehicleInput_InputAdapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object OmniUploadAfterVehicleMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: OmniUploadAfterVehicleMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // obj(false) opens and closes the JSON object around the input's fields and writes them
    // straight to the writer without buffering.
    OmniUploadAfterVehicleInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
