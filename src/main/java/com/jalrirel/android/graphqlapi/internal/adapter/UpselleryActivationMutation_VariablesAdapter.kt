package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.UpselleryActivationMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.SendUsoActivationInput_InputAdapter

import x4.c_2
import x4.h_2

object UpselleryActivationMutation_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: UpselleryActivationMutation,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) {
    // Every call writes exactly one variable, input, and withDefaultValues does not change it.
    writer.t0("input")
    c_2.b(SendUsoActivationInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
