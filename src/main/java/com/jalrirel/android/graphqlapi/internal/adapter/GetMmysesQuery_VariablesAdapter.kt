package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.GetMmysesQuery

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

object GetMmysesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetMmysesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only variables that were explicitly provided are written.
    if(value.makeId is Present<*>) {
      writer.t0("makeId")
      // The wrapped value is typed Int?, so a provided null is still written under its key, while
      // an omitted variable writes nothing.
      Adapters.c(Adapters.j).a(writer, customScalarAdapters,
          (value.makeId as Present<Int?>))
    }
    if(value.modelId is Present<*>) {
      writer.t0("modelId")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters, (value.modelId
          as Present<Int?>))
    }
    if(value.subModelId is Present<*>) {
      writer.t0("subModelId")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters,
          (value.subModelId as Present<Int?>))
    }
    if(value.year is Present<*>) {
      writer.t0("year")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters, (value.year as
          Present<Int?>))
    }
  }
}
