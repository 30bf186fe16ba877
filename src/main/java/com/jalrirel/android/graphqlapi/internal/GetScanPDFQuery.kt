/*
 * Builds a GraphQL query that fetches one scan report, returned as a single string, by report id
 * and premium flag, with an optional zip and scan generation. GetScanPDFQuery_VariablesAdapter
 * writes the variables from this object. The reply is parsed into Data, which holds exactly one
 * OmniGetScanReport.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.GetScanPDFQuery_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.GetScanPDFQuery_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * The id and isPremium are non-null to match Int! and Boolean! in the document. zip and
 * scanGeneration have no default, so each call must choose: Absent leaves the variable out, while
 * Optional.Present(null) sends an explicit null.
 */
data class GetScanPDFQuery(
  val omniGetScanReportId: kotlin.Int,
  val isPremium: kotlin.Boolean,
  val zip: Optional<kotlin.String?>,
  val scanGeneration: Optional<ScanGeneration?>,
) : Query<GetScanPDFQuery.Data> {
  override fun id(): String = "be17f666b9bc6088ec688be8cc5641588458487262b089d7684157834bc5e616"

  override fun name(): String = "GetScanPDF"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    GetScanPDFQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetScanPDFQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val omniGetScanReport: OmniGetScanReport,
  ) : Query.Data

  data class OmniGetScanReport(
    val scanReport: kotlin.String,
  )

  companion object {
    /**
     * The Kotlin property omniGetScanReportId is bound to the field argument named id, so renaming
     * one side does not rename the other.
     */
    val OPERATION_DOCUMENT: kotlin.String
      get() =
        "query GetScanPDF(${'$'}omniGetScanReportId: Int!, ${'$'}isPremium: Boolean!, ${'$'}zip: String, ${'$'}scanGeneration: ScanGeneration) { omniGetScanReport(id: ${'$'}omniGetScanReportId, isPremium: ${'$'}isPremium, zip: ${'$'}zip, scanGeneration: ${'$'}scanGeneration) { scanReport } }"
  }
}
