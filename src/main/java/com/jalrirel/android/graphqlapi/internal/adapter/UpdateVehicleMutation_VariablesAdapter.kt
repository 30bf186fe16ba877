package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateVehicleInput_InputAdapter
import json.JsonWriter

object UpdateVehicleMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateVehicleMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // "input" must match the operation's variable name. It is always written, because no null case
    // is handled here.
    writer.name("input")
    Adapters.obj(UpdateVehicleInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
