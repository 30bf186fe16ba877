package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetVehiclesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.present

object GetVehiclesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetVehiclesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // getVehiclesId is written only when it is a Present. Otherwise the key is left out of the
    // variables entirely.
    if (value.getVehiclesId is Present) {
      writer.name("getVehiclesId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.getVehiclesId)
    }
  }
}
