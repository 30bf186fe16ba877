/*
 * Writes the logbook query's variables as JSON: a single "vehicleId" entry, written as an integer
 * by IntAdapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_GetQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter

object Logbook_GetQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Logbook_GetQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("vehicleId")
    // The value has to follow its name, because JsonWriter pairs them in the order they are
    // written.
    IntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
  }
}
