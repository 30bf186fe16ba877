package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniUploadAfterVehicleInput_InputAdapter

import x4.c_2
import x4.h_2

object OmniUploadAfterVehicleMutation_VariablesAdapter {
  /**
   * Writes only the "input" variable. Its key must match the variable name the mutation declares.
   */
  fun serializeVariables(writer: g_2, value: OmniUploadAfterVehicleMutation, customScalarAdapters: h_2, withDefaultValues: Boolean) {
    writer.t0("input")
    c_2.b(OmniUploadAfterVehicleInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
