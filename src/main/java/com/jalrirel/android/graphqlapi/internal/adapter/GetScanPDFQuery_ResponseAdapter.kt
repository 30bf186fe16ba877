package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import Uc.q_2

import com.jalrirel.android.graphqlapi.internal.GetScanPDFQuery

import x4.a_2
import x4.c_2
import x4.h_2

object GetScanPDFQuery_ResponseAdapter {
  object Data : a_2<GetScanPDFQuery.Data> {
    private val RESPONSE_NAMES: List<String> = q_2.g("omniGetScanReport")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
        GetScanPDFQuery.Data {
      var _omniGetScanReport: GetScanPDFQuery.OmniGetScanReport? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          // A missing omniGetScanReport key leaves this null, so it reaches I5_2.a at the return
          // instead of producing a partial result.
          0 -> _omniGetScanReport = c_2.b(OmniGetScanReport,
              false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetScanPDFQuery.Data(
        omniGetScanReport = _omniGetScanReport ?: I5_2.a(reader, "omniGetScanReport")
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: GetScanPDFQuery.Data
    ) {
      writer.t0("omniGetScanReport")
      c_2.b(OmniGetScanReport, false).toJson(writer, customScalarAdapters,
          value.omniGetScanReport)
    }
  }

  object OmniGetScanReport : a_2<GetScanPDFQuery.OmniGetScanReport> {
    private val RESPONSE_NAMES: List<String> = q_2.g("scanReport")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
        GetScanPDFQuery.OmniGetScanReport {
      var _scanReport: String? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          // !! fails here when n() returns null. The I5_2.a fallback below only covers a key that
          // never appeared.
          0 -> _scanReport = reader.n()!!
          else -> break
        }
      }
      return GetScanPDFQuery.OmniGetScanReport(
        scanReport = _scanReport ?: I5_2.a(reader, "scanReport")
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: GetScanPDFQuery.OmniGetScanReport
    ) {
      writer.t0("scanReport")
      c_2.a.toJson(writer, customScalarAdapters, value.scanReport)
    }
  }
}
