/*
 * Serializes the createVehicle mutation's variables by writing value.input under the "input" name
 * as an unbuffered JSON object. This assumes the caller has already opened the enclosing variables
 * object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.CreateVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.CreateVehicleInput_InputAdapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object CreateVehicleMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: CreateVehicleMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    CreateVehicleInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
