/*
 * Writes the mutation's two variables as named entries input and updateDeviceInput2 into a
 * variables object that the caller has already opened, using one input-type adapter for each.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateUserMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateDeviceInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateUserInput_InputAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdateUserMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateUserMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    // obj(false) writes each input as a nested object without buffering, and the order of these
    // calls sets the key order in the output.
    UpdateUserInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    writer.name("updateDeviceInput2")
    UpdateDeviceInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateDeviceInput2)
  }
}
