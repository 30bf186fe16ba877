/*
 * Writes the three mutation variables as name and value pairs, each through its input-type adapter
 * wrapped with obj(false). Only names and values are written, so the caller must already have
 * opened the enclosing JSON object. All three keys are written on every call, in the order input,
 * updateDeviceInput2, omniGetBeforeVehicleCacheInput2.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.UserSigninOTPMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniGetBeforeVehicleCacheInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.SignInUserInput_InputAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.UpdateDeviceInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

internal object UserSigninOTPMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UserSigninOTPMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Each name has to be written before its value, because the JsonWriter pairs a name with the
    // value that follows it.
    writer.name("input")
    SignInUserInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    writer.name("updateDeviceInput2")
    UpdateDeviceInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateDeviceInput2)
    writer.name("omniGetBeforeVehicleCacheInput2")
    OmniGetBeforeVehicleCacheInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.omniGetBeforeVehicleCacheInput2)
  }
}
