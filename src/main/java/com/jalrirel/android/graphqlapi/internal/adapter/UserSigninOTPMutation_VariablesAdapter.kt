package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.UserSigninOTPMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniGetBeforeVehicleCacheInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.SignInUserInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateDeviceInput_InputAdapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Writes the mutation's three variables under fixed keys; the trailing 2 is part of the names as
 * sent and stays as written.
 */
internal object UserSigninOTPMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UserSigninOTPMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.t0("input")
    // All three inputs are always written, each through its own input adapter.
    Adapters.b(SignInUserInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
    writer.t0("updateDeviceInput2")
    Adapters.b(UpdateDeviceInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.updateDeviceInput2)
    writer.t0("omniGetBeforeVehicleCacheInput2")
    Adapters.b(OmniGetBeforeVehicleCacheInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.omniGetBeforeVehicleCacheInput2)
  }
}
