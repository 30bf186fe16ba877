package com.jalrirel.android.graphqlapi.internal.adapter

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.GetScanPDFQuery
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanGeneration_ResponseAdapter

import x4.c_2
import x4.h_2
import x4.y_2

object GetScanPDFQuery_VariablesAdapter {
  fun serializeVariables(
    writer: g_2,
    value: GetScanPDFQuery,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean
  ) {
    // omniGetScanReportId and isPremium are written on every call, ahead of the optional
    // variables.
    writer.t0("omniGetScanReportId")
    c_2.b.toJson(writer, customScalarAdapters, value.omniGetScanReportId)
    writer.t0("isPremium")
    c_2.f.toJson(writer, customScalarAdapters, value.isPremium)
    // Optional variables are written only when explicitly provided.
    if(value.zip is y_2<*>) {
      writer.t0("zip")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          (value.zip as y_2<String?>))
    }
    if(value.scanGeneration is y_2<*>) {
      writer.t0("scanGeneration")
      // The enum is written through ScanGeneration_ResponseAdapter. A provided null is still
      // written, and an omitted value writes nothing.
      c_2.c(c_2.a(ScanGeneration_ResponseAdapter)).a(writer, customScalarAdapters, (value.scanGeneration
          as y_2<ScanGeneration?>))
    }
  }
}
