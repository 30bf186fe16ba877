/*
 * Writes the three variables of CheckSessionMutation as JSON, each as a name followed by that
 * variable's input object, always in the order input, updateDeviceInput2,
 * omniGetBeforeVehicleCacheInput2.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.CheckSessionMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.CheckSessionTokenInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniGetBeforeVehicleCacheInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateDeviceInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object CheckSessionMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: CheckSessionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj(false) puts each input adapter's fields inside their own JSON object under the name
    // written just before.
    CheckSessionTokenInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, value.input)

    writer.name("updateDeviceInput2")
    UpdateDeviceInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.updateDeviceInput2)

    writer.name("omniGetBeforeVehicleCacheInput2")
    OmniGetBeforeVehicleCacheInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.omniGetBeforeVehicleCacheInput2)
  }
}
