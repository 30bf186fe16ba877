/*
 * Describes one GraphQL mutation that sends a RequestPlatformReviewLinkInput and gets back an
 * optional object holding a link string. The client takes the operation text and name from here.
 * It writes the variables through the variables adapter and parses the reply through the response
 * adapter's Data entry.
 */
package com.jalrirel.android.graphqlapi.internal

import com.jalrirel.android.graphqlapi.internal.adapter.RequestPlatformReviewLinkMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.RequestPlatformReviewLinkMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.RequestPlatformReviewLinkInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

data class RequestPlatformReviewLinkMutation(
  val input: RequestPlatformReviewLinkInput
) : Mutation<RequestPlatformReviewLinkMutation.Data> {
  override fun id(): String = "c4830f39962ad6bc8df6dd0e98d2a5fffc19cb0fd4171fbbc8d6a6e453300946"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RequestPlatformReviewLink"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun adapter(): Adapter<RequestPlatformReviewLinkMutation.Data> = RequestPlatformReviewLinkMutation_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = RequestPlatformReviewLinkMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * The payload is nullable, so a reply without it still parses to a Data whose field is null.
   */
  data class Data(val requestPlatformReviewLink: RequestPlatformReviewLink?) : Mutation.Data

  data class RequestPlatformReviewLink(val link: String)

  companion object {
    /**
     * The single variable $input is declared non-null, and only the link field is selected, which
     * is why RequestPlatformReviewLink holds nothing else; ${'$'} puts a literal dollar sign in
     * the Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RequestPlatformReviewLink(${'$'}input: RequestPlatformReviewLinkInput!) { requestPlatformReviewLink(input: ${'$'}input) { link } }"
  }
}
