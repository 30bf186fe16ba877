package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.InspectBodyDamageMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.BodyDamageInput_InputAdapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object InspectBodyDamageMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: InspectBodyDamageMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // "input" is always written with no presence check, unlike getVehiclesId in GetVehiclesQuery.
    writer.t0("input")
    Adapters.b(BodyDamageInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.input)
  }
}
