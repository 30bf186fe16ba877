/*
 * Writes the boot-and-before query's variables: the key sensorContext, followed by its value as an
 * object. That object comes from the input adapter wrapped with obj(false), which adds the braces
 * around the adapter's fields.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery
import com.jalrirel.android.graphqlapi.internal.type.adapter.SensorContextInput_InputAdapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object OmniGetBootAndBeforeQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: OmniGetBootAndBeforeQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("sensorContext")
    SensorContextInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.sensorContext)
  }
}
