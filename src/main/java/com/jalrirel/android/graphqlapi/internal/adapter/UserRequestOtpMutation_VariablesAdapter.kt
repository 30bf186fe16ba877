/*
 * Writes the OTP mutation's variables as a single "input" key, serialised by the RequestOtpInput
 * adapter from the mutation's input property.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.UserRequestOtpMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RequestOtpInput_InputAdapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object UserRequestOtpMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UserRequestOtpMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj(false) writes the input object directly to the writer without buffering it first.
    RequestOtpInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
