/*
 * Writes the GetScanPDFQuery variables into a JSON object the caller has already opened:
 * omniGetScanReportId and isPremium every time, then zip and scanGeneration only when they are
 * Present.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.GetScanPDFQuery
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanGeneration_ResponseAdapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable

object GetScanPDFQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetScanPDFQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The required variables come first and are never skipped; their adapters take non-null
    // values.
    writer.name("omniGetScanReportId")
    IntAdapter.toJson(writer, customScalarAdapters, value.omniGetScanReportId)
    writer.name("isPremium")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isPremium)
    // Optional variables are written only when explicitly provided.
    if(value.zip is Present) {
      writer.name("zip")
      // value.zip is passed as the Optional itself, and the present wrapper unwraps it, so
      // Present(null) writes a JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zip)
    }
    if(value.scanGeneration is Present) {
      writer.name("scanGeneration")
      // nullable lets a Present(null) scanGeneration be written as a JSON null, and present
      // unwraps the Optional before the value reaches ScanGeneration_ResponseAdapter.
      ScanGeneration_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.scanGeneration)
    }
  }
}
