package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.UserSigninOTPMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniGetBeforeVehicleCacheInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.SignInUserInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateDeviceInput_InputAdapter
import x4.c_2
import x4.h_2

/**
 * Writes the mutation's three variables under fixed keys; the trailing 2 is part of the names as
 * sent and stays as written.
 */
internal object UserSigninOTPMutation_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: UserSigninOTPMutation,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean
  ) {
    writer.t0("input")
    // All three inputs are always written, each through its own input adapter.
    c_2.b(SignInUserInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
    writer.t0("updateDeviceInput2")
    c_2.b(UpdateDeviceInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.updateDeviceInput2)
    writer.t0("omniGetBeforeVehicleCacheInput2")
    c_2.b(OmniGetBeforeVehicleCacheInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.omniGetBeforeVehicleCacheInput2)
  }
}
