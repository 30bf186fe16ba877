package com.jalrirel.android.graphqlapi.internal

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.adapter.GetFraudDetectionQuery_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.GetFraudDetectionQuery_VariablesAdapter
import x4.A_2
import x4.a_2
import x4.c_2
import x4.h_2
import x4.v_2

/**
 * Both variables are required Int values in the document, which matches the non-null Kotlin Int
 * fields.
 */
public data class GetFraudDetectionQuery(
  public val vehicleId: Int,
  public val odometer: Int,
) : A_2<GetFraudDetectionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: g_2,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) {
    GetFraudDetectionQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  // Adapter that reads [Data] from the response
  override fun adapter(): a_2<Data> = c_2.b(GetFraudDetectionQuery_ResponseAdapter.Data,
      false)

  override fun name(): String = OPERATION_NAME

  public data class Data(
    public val getFraudDetection: GetFraudDetection,
  ) : v_2

  /**
   * fraud is always present. mileage and reason are nullable and may be absent even when fraud is
   * set.
   */
  public data class GetFraudDetection(
    public val fraud: Boolean,
    public val mileage: Int?,
    public val reason: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "5b7fb34d59379c4c8bf05d991ef802cbcee9351a4e57f96ac8b4c601d6836057"

    /**
     * The getter rebuilds this string on each access. ${'$'} yields the literal dollar sign that
     * GraphQL variables need.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetFraudDetection(${'$'}vehicleId: Int!, ${'$'}odometer: Int!) { getFraudDetection(vehicleId: ${'$'}vehicleId, odometer: ${'$'}odometer) { fraud mileage reason } }"

    public const val OPERATION_NAME: String = "GetFraudDetection"
  }
}
