/*
 * Defines a GraphQL query that sends a vehicle id and an odometer reading and reads back a fraud
 * verdict with an optional mileage and reason. The two Int properties are written by the variables
 * adapter in serializeVariables, and the response is parsed with adapter() into Data. The names
 * and nullability of the properties here mirror the variables and selections in
 * OPERATION_DOCUMENT, so editing one side means editing the other and both adapters.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.GetFraudDetectionQuery_ResponseAdapter_Data
import com.jalrirel.android.graphqlapi.internal.adapter.GetFraudDetectionQuery_VariablesAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * Both values are non-null Int, matching the Int! declarations in the document.
 */
public data class GetFraudDetectionQuery(
  public val vehicleId: Int,
  public val odometer: Int,
) : Query<GetFraudDetectionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetFraudDetectionQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  // Adapter that reads [Data] from the response
  override fun adapter(): Adapter<Data> = GetFraudDetectionQuery_ResponseAdapter_Data.obj(false)

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  /**
   * getFraudDetection is non-null, so a successful parse always yields a result object.
   */
  public data class Data(
    public val getFraudDetection: GetFraudDetection,
  ) : Query.Data

  /**
   * Only fraud is guaranteed, while mileage and reason may be null.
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
     * ${'$'} emits a literal dollar sign, and the vehicleId and odometer names must match the
     * property names written by serializeVariables.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetFraudDetection(${'$'}vehicleId: Int!, ${'$'}odometer: Int!) { getFraudDetection(vehicleId: ${'$'}vehicleId, odometer: ${'$'}odometer) { fraud mileage reason } }"

    public const val OPERATION_NAME: String = "GetFraudDetection"
  }
}
