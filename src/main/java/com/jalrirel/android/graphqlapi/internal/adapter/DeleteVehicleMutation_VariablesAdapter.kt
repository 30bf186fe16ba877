package com.jalrirel.android.graphqlapi.internal.adapter

import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.DeleteVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.DeleteVehicleInput_InputAdapter
import x4.Adapters
import x4.CustomScalarAdapters

object DeleteVehicleMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: DeleteVehicleMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The mutation has a single variable, serialized under the key "input" by its input adapter.
    writer.name("input")
    Adapters.adapterFor(DeleteVehicleInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
