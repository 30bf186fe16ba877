package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.OmniGetScanEventQuery

import x4.c_2
import x4.h_2

object OmniGetScanEventQuery_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    `value`: OmniGetScanEventQuery,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) {
    // This is the only variable. It is written whether or not withDefaultValues is set.
    writer.t0("omniGetScanEventId")
    c_2.b.toJson(writer, customScalarAdapters, value.omniGetScanEventId)
  }
}
