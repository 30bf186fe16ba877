package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import kotlin.collections.CollectionsKt

import com.jalrirel.android.graphqlapi.internal.GetScanPDFQuery

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object GetScanPDFQuery_ResponseAdapter {
  object Data : Adapter<GetScanPDFQuery.Data> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.g("omniGetScanReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScanPDFQuery.Data {
      var _omniGetScanReport: GetScanPDFQuery.OmniGetScanReport? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          // A missing omniGetScanReport key leaves this null, so it reaches Assertions.a at the return
          // instead of producing a partial result.
          0 -> _omniGetScanReport = Adapters.b(OmniGetScanReport,
              false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetScanPDFQuery.Data(
        omniGetScanReport = _omniGetScanReport ?: Assertions.a(reader, "omniGetScanReport")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScanPDFQuery.Data
    ) {
      writer.t0("omniGetScanReport")
      Adapters.b(OmniGetScanReport, false).toJson(writer, customScalarAdapters,
          value.omniGetScanReport)
    }
  }

  object OmniGetScanReport : Adapter<GetScanPDFQuery.OmniGetScanReport> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.g("scanReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScanPDFQuery.OmniGetScanReport {
      var _scanReport: String? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          // !! fails here when n() returns null. The Assertions.a fallback below only covers a key that
          // never appeared.
          0 -> _scanReport = reader.n()!!
          else -> break
        }
      }
      return GetScanPDFQuery.OmniGetScanReport(
        scanReport = _scanReport ?: Assertions.a(reader, "scanReport")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScanPDFQuery.OmniGetScanReport
    ) {
      writer.t0("scanReport")
      Adapters.a.toJson(writer, customScalarAdapters, value.scanReport)
    }
  }
}
