/*
 * Apollo mutation that sends one required RequestReviewLinkInput and reads back an optional object
 * holding a link string. Apollo writes the input through serializeVariables, sends the operation,
 * and parses the reply into Data with the response adapter.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.jalrirel.android.graphqlapi.internal.adapter.RequestReviewLinkMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.RequestReviewLinkMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.RequestReviewLinkInput
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class RequestReviewLinkMutation(
  val input: RequestReviewLinkInput,
) : Mutation<RequestReviewLinkMutation.Data> {
    /**
     * Fixed operation hash returned as is, which Apollo can send in place of the full document.
     */
    override fun id(): String = "ccb4ed1c17a4964f99c15e9a7a8fd61aa653479aec3608b39634114ebf60276d"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "RequestReviewLink"

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = ObjectType.Builder(name = "Mutation").build()
    ).build()

    /**
     * The generated variables adapter reads the input from this instance and writes it as the
     * input variable.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        RequestReviewLinkMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = RequestReviewLinkMutation_ResponseAdapter.Data.obj()

    data class Data(
      val requestReviewLink: RequestReviewLink?,
    ) : Mutation.Data

    data class RequestReviewLink(
      val link: String,
    )

    companion object {
        /**
         * Built again on each access; each ${"$"} yields a literal dollar sign, so $input stays a
         * GraphQL variable and is not Kotlin interpolation.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation RequestReviewLink(${"$"}input: RequestReviewLinkInput!) { requestReviewLink(input: ${"$"}input) { link } }"
    }
}
