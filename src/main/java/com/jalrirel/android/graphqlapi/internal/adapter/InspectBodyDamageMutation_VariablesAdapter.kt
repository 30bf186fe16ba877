package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.InspectBodyDamageMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.BodyDamageInput_InputAdapter
import x4.c_2
import x4.h_2

object InspectBodyDamageMutation_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: InspectBodyDamageMutation,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean
  ) {
    // "input" is always written with no presence check, unlike getVehiclesId in GetVehiclesQuery.
    writer.t0("input")
    c_2.b(BodyDamageInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.input)
  }
}
