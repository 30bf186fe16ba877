package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateDeviceMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateDeviceInput_InputAdapter
import json.JsonWriter

public object UpdateDeviceMutation_VariablesAdapter {
  /**
   * Only the "input" entry is written, so the enclosing JSON object must already be open.
   */
  public fun serializeVariables(
    writer: JsonWriter,
    value: UpdateDeviceMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    Adapters.adapt(UpdateDeviceInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.input)
  }
}
