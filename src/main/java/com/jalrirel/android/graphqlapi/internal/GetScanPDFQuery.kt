package com.jalrirel.android.graphqlapi.internal

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.adapter.GetScanPDFQuery_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.GetScanPDFQuery_VariablesAdapter
import x4.A_2
import x4.a_2
import x4.c_2
import x4.h_2
import x4.v_2
import x4.z_2

/**
 * The document declares omniGetScanReportId and isPremium as Int! and Boolean!, so they are plain
 * required values with no default. zip and scanGeneration are nullable there but have no default
 * here, so every caller must pass them.
 */
data class GetScanPDFQuery(
  val omniGetScanReportId: kotlin.Int,
  val isPremium: kotlin.Boolean,
  val zip: z_2<kotlin.String?>,
  val scanGeneration: z_2<ScanGeneration?>,
) : A_2<GetScanPDFQuery.Data> {
  override fun id(): String = "be17f666b9bc6088ec688be8cc5641588458487262b089d7684157834bc5e616"

  override fun name(): String = "GetScanPDF"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: g_2,
      customScalarAdapters: h_2, withDefaultValues: Boolean) {
    GetScanPDFQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): a_2<Data> = c_2.b(GetScanPDFQuery_ResponseAdapter.Data,
      false)

  data class Data(
    val omniGetScanReport: OmniGetScanReport,
  ) : v_2

  /**
   * scanReport is the only field selected and is non-null in Kotlin, so a result without it cannot
   * be read into this class.
   */
  data class OmniGetScanReport(
    val scanReport: kotlin.String,
  )

  companion object {
    val OPERATION_DOCUMENT: kotlin.String
      get() =
        "query GetScanPDF(${'$'}omniGetScanReportId: Int!, ${'$'}isPremium: Boolean!, ${'$'}zip: String, ${'$'}scanGeneration: ScanGeneration) { omniGetScanReport(id: ${'$'}omniGetScanReportId, isPremium: ${'$'}isPremium, zip: ${'$'}zip, scanGeneration: ${'$'}scanGeneration) { scanReport } }"
  }
}
