package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery
import com.jalrirel.android.graphqlapi.internal.type.adapter.SensorContextInput_InputAdapter

import x4.c_2
import x4.h_2

object OmniGetBootAndBeforeQuery_VariablesAdapter {
  /**
   * sensorContext is the only variable. It is always written under this exact key, whatever
   * withDefaultValues is.
   */
  fun serializeVariables(
    writer: g_2,
    `value`: OmniGetBootAndBeforeQuery,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) {
    writer.t0("sensorContext")
    c_2.b(SensorContextInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.sensorContext)
  }
}
