/*
 * Defines a GraphQL mutation that sends a FindCfcInput and reads back the arguments text of
 * function calls nested under findCfc. Apollo calls serializeVariables to write the input through
 * the generated variables adapter, then sends the operation and decodes the reply with adapter()
 * into the nested Data classes. Their nullability follows the selection set in OPERATION_DOCUMENT.
 */
package com.jalrirel.android.graphqlapi.internal

import com.jalrirel.android.graphqlapi.internal.adapter.RequestCFCByCacheIDMutation_ResponseAdapter_Data as ResponseAdapterData
import com.jalrirel.android.graphqlapi.internal.adapter.RequestCFCByCacheIDMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.FindCfcInput

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class RequestCFCByCacheIDMutation(
    val input: FindCfcInput,
) : Mutation<RequestCFCByCacheIDMutation.Data> {
    override fun id(): String = "217535ce37e34d1073dc2e3c9077183a8ce0e89d0a7b42b1d183d2d13c84d94a"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "RequestCFCByCacheID"

    /**
     * Root of the response tree: a field named data of type Mutation, which the selections are
     * read under.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = ObjectType.Builder(name = "Mutation").build()
    ).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        RequestCFCByCacheIDMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter as an object adapter, so the whole response object is
     * decoded in one pass.
     */
    override fun adapter(): Adapter<Data> = ResponseAdapterData.obj()

    /**
     * findCfc, choices and functionCall may be null, so a reply without a function call yields
     * null from data.findCfc?.cfcResponse?.choices?.firstOrNull()?.message?.functionCall instead
     * of failing.
     */
    data class Data(
        val findCfc: FindCfc?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class FindCfc(
        val cfcResponse: CfcResponse,
    )

    data class CfcResponse(
        val choices: List<Choice>?,
    )

    data class Choice(
        val message: Message,
    )

    data class Message(
        val functionCall: FunctionCall?,
    )

    data class FunctionCall(
        val arguments: String,
    )

    companion object {
        /**
         * ${'$'} puts a literal dollar sign in the text, so it reads $input: FindCfcInput!, a
         * required variable whose name must match the key the variables adapter writes.
         */
        val OPERATION_DOCUMENT: String =
            "mutation RequestCFCByCacheID(${'$'}input: FindCfcInput!) { findCfc(input: ${'$'}input) { cfcResponse { choices { message { functionCall { arguments } } } } } }"
    }
}
