package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.GetScanPDFQuery
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanGeneration_ResponseAdapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

object GetScanPDFQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetScanPDFQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // omniGetScanReportId and isPremium are written on every call, ahead of the optional
    // variables.
    writer.t0("omniGetScanReportId")
    Adapters.b.toJson(writer, customScalarAdapters, value.omniGetScanReportId)
    writer.t0("isPremium")
    Adapters.f.toJson(writer, customScalarAdapters, value.isPremium)
    // Optional variables are written only when explicitly provided.
    if(value.zip is Present<*>) {
      writer.t0("zip")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters,
          (value.zip as Present<String?>))
    }
    if(value.scanGeneration is Present<*>) {
      writer.t0("scanGeneration")
      // The enum is written through ScanGeneration_ResponseAdapter. A provided null is still
      // written, and an omitted value writes nothing.
      Adapters.c(Adapters.a(ScanGeneration_ResponseAdapter)).a(writer, customScalarAdapters, (value.scanGeneration
          as Present<ScanGeneration?>))
    }
  }
}
