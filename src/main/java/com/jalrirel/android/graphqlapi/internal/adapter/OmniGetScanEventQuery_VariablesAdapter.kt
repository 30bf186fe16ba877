/*
 * Writes the scan-event query's one variable: the key omniGetScanEventId, followed by its value as
 * a JSON integer through IntAdapter. No braces are written here, so the caller must already have
 * opened the variables object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.OmniGetScanEventQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter

object OmniGetScanEventQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: OmniGetScanEventQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("omniGetScanEventId")
    IntAdapter.toJson(writer, customScalarAdapters, value.omniGetScanEventId)
  }
}
