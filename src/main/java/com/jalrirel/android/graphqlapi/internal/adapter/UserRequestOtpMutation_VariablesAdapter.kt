package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.UserRequestOtpMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RequestOtpInput_InputAdapter

import x4.c_2
import x4.h_2

object UserRequestOtpMutation_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: UserRequestOtpMutation,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) {
    // Exactly one variable, input, is written on every call, whatever withDefaultValues is.
    writer.t0("input")
    c_2.b(RequestOtpInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
