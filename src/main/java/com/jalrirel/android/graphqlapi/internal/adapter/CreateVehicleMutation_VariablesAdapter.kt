package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.CreateVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.CreateVehicleInput_InputAdapter

import x4.c_2
import x4.h_2

object CreateVehicleMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: g_2,
    value: CreateVehicleMutation,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean
  ) {
    // The only variable written is keyed "input". Renaming this key changes the variables object
    // sent with the mutation.
    writer.t0("input")
    c_2.b(CreateVehicleInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
