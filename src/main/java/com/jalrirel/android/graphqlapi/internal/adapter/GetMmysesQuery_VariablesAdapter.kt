package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.GetMmysesQuery

import x4.c_2
import x4.h_2
import x4.y_2

object GetMmysesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: GetMmysesQuery,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean
  ) {
    // Only variables that were explicitly provided are written.
    if(value.makeId is y_2<*>) {
      writer.t0("makeId")
      // The wrapped value is typed Int?, so a provided null is still written under its key, while
      // an omitted variable writes nothing.
      c_2.c(c_2.j).a(writer, customScalarAdapters,
          (value.makeId as y_2<Int?>))
    }
    if(value.modelId is y_2<*>) {
      writer.t0("modelId")
      c_2.c(c_2.j).a(writer, customScalarAdapters, (value.modelId
          as y_2<Int?>))
    }
    if(value.subModelId is y_2<*>) {
      writer.t0("subModelId")
      c_2.c(c_2.j).a(writer, customScalarAdapters,
          (value.subModelId as y_2<Int?>))
    }
    if(value.year is y_2<*>) {
      writer.t0("year")
      c_2.c(c_2.j).a(writer, customScalarAdapters, (value.year as
          y_2<Int?>))
    }
  }
}
