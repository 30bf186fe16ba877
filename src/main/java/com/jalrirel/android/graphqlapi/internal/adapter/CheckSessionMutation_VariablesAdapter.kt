package com.jalrirel.android.graphqlapi.internal.adapter

import json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.CheckSessionMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.CheckSessionTokenInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniGetBeforeVehicleCacheInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateDeviceInput_InputAdapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object CheckSessionMutation_VariablesAdapter {
  /**
   * Writes the three operation variables under fixed keys, always all three and in this order.
   * Each value goes through a nullable adapter, so a null variable is handed to that adapter
   * rather than skipped.
   */
  fun serializeVariables(
    writer: JsonWriter,
    value: CheckSessionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    Adapters.nullable(CheckSessionTokenInput_InputAdapter, false).toJson(writer,
        customScalarAdapters, value.input)

    writer.name("updateDeviceInput2")
    Adapters.nullable(UpdateDeviceInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.updateDeviceInput2)

    writer.name("omniGetBeforeVehicleCacheInput2")
    Adapters.nullable(OmniGetBeforeVehicleCacheInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.omniGetBeforeVehicleCacheInput2)
  }
}
