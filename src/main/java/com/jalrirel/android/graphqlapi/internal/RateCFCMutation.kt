/*
 * Describes the RateCFC GraphQL mutation for Apollo. Its variables adapter writes the RateCfcInput
 * as the $input variable. The response is read into Data, whose rateCfc holds a ratingResponse
 * carrying only cfcCacheId. The companion constants back id(), document() and name().
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.RateCFCMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.RateCFCMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.RateCfcInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

public data class RateCFCMutation(
  public val `input`: RateCfcInput,
) : Mutation<RateCFCMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // The variables adapter reads input from this instance and receives withDefaultValues
    // unchanged.
    RateCFCMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      RateCFCMutation_ResponseAdapter.Data.obj(false)

  /**
   * rateCfc is null when the server returns null for it; once present, ratingResponse and its
   * cfcCacheId are non-null.
   */
  public data class Data(
    public val rateCfc: RateCfc?,
  ) : Mutation.Data

  public data class RateCfc(
    public val ratingResponse: RatingResponse,
  )

  public data class RatingResponse(
    public val cfcCacheId: Int,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "8488a14aebb8726a6e9a6b55b905419fbe4bed7965383aa4c3d38211ed048798"

    /**
     * This operation spreads no fragments, so no fragment definitions follow it. ${'$'} yields a
     * literal dollar sign rather than starting a template.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation RateCFC(${'$'}input: RateCfcInput!) { rateCfc(input: ${'$'}input) { ratingResponse { cfcCacheId } } }"

    public const val OPERATION_NAME: String = "RateCFC"
  }
}
