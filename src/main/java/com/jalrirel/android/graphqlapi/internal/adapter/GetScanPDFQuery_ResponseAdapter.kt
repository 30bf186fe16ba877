/*
 * Reads the omniGetScanReport response into GetScanPDFQuery objects and writes it back. Data
 * expects one key, omniGetScanReport, whose object goes to OmniGetScanReport, which in turn
 * expects one string, scanReport. Each fromJson loops on selectName until it gets a result other
 * than 0, then builds its object, going to missingField if its one required key never showed up.
 * Both toJson methods write their single name and value pair, with obj(false) wrapping the nested
 * object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.GetScanPDFQuery

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object GetScanPDFQuery_ResponseAdapter {
  object Data : Adapter<GetScanPDFQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("omniGetScanReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScanPDFQuery.Data {
      var _omniGetScanReport: GetScanPDFQuery.OmniGetScanReport? = null
      // Any selectName result other than 0 ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing omniGetScanReport key leaves this null, so it reaches missingField at the return
          // instead of producing a partial result.
          0 -> _omniGetScanReport = OmniGetScanReport.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetScanPDFQuery.Data(
        omniGetScanReport = _omniGetScanReport ?: missingField(reader, "omniGetScanReport")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScanPDFQuery.Data
    ) {
      writer.name("omniGetScanReport")
      // obj(false) wraps the nested adapter so the report is written as a JSON object under the
      // key named just above.
      OmniGetScanReport.obj(false).toJson(writer, customScalarAdapters,
          value.omniGetScanReport)
    }
  }

  object OmniGetScanReport : Adapter<GetScanPDFQuery.OmniGetScanReport> {
    private val RESPONSE_NAMES: List<String> = listOf("scanReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetScanPDFQuery.OmniGetScanReport {
      var _scanReport: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // !! fails here when nextString() returns null. The missingField fallback below only covers a key that
          // never appeared.
          0 -> _scanReport = reader.nextString()!!
          else -> break
        }
      }
      return GetScanPDFQuery.OmniGetScanReport(
        scanReport = _scanReport ?: missingField(reader, "scanReport")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetScanPDFQuery.OmniGetScanReport
    ) {
      writer.name("scanReport")
      // scanReport is non-null in the model, so the plain StringAdapter is used with no nullable
      // wrapper.
      StringAdapter.toJson(writer, customScalarAdapters, value.scanReport)
    }
  }
}
