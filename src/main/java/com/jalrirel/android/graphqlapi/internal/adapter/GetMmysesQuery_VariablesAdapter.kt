/*
 * Writes the four optional GetMmysesQuery variables into a JSON object the caller has already
 * opened, each as a name followed by its value. A variable is written only when it is Present: one
 * left absent produces no key at all, while Present(null) is written as a JSON null through the
 * present wrapper around NullableIntAdapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.GetMmysesQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.present

object GetMmysesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetMmysesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only variables that were explicitly provided are written.
    if(value.makeId is Present) {
      writer.name("makeId")
      // Example: makeId set to Present(7) with the other three absent writes only the makeId key
      // with the value 7.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          (value.makeId as Present<Int?>))
    }
    if(value.modelId is Present) {
      writer.name("modelId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, (value.modelId
          as Present<Int?>))
    }
    if(value.subModelId is Present) {
      writer.name("subModelId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          (value.subModelId as Present<Int?>))
    }
    if(value.year is Present) {
      writer.name("year")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, (value.year as
          Present<Int?>))
    }
  }
}
