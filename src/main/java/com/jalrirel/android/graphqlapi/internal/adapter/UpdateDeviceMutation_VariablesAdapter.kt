/*
 * Serializes the variables of UpdateDeviceMutation as JSON: serializeVariables writes one field,
 * input, and passes value.input to UpdateDeviceInput_InputAdapter, which obj(false) wraps in begin
 * and end object calls.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateDeviceMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateDeviceInput_InputAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object UpdateDeviceMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: UpdateDeviceMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing this name needs a variables object already opened by the caller.
    writer.name("input")
    UpdateDeviceInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.input)
  }
}
