/*
 * Defines a GraphQL mutation that sends a RequestCfcInput to requestCfc and reads back the
 * arguments strings of the returned function calls. Apollo serializes the input through the
 * generated variables adapter, sends the operation, then decodes the JSON reply through adapter()
 * into the Data tree below. The response shape matches the FindCfc-based mutation, differing only
 * in its input type and root field name.
 */
package com.jalrirel.android.graphqlapi.internal

import com.jalrirel.android.graphqlapi.internal.adapter.RequestCFCMutation_ResponseAdapter.Data as ResponseAdapterData
import com.jalrirel.android.graphqlapi.internal.adapter.RequestCFCMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.RequestCfcInput

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class RequestCFCMutation(
    val input: RequestCfcInput,
) : Mutation<RequestCFCMutation.Data> {
    override fun id(): String = "4ff687ede9a20f79fba62801ffae7f0e1886779a326981737101decda90d4628"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "RequestCFC"

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = ObjectType.Builder(name = "Mutation").build()
    ).build()

    /**
     * Writes this instance's input into the request's variables object; a null-free
     * RequestCfcInput is needed because the document declares it with !.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        RequestCFCMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ResponseAdapterData.obj()

    /**
     * Only requestCfc, choices and functionCall may be null; cfcResponse, message and arguments
     * are required, so their absence in a reply is a parse error rather than null.
     */
    data class Data(
        val requestCfc: RequestCfc?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class RequestCfc(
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
         * The ${'$'} escape keeps Kotlin from treating $input as a template, so the sent text
         * declares the required variable $input of type RequestCfcInput.
         */
        val OPERATION_DOCUMENT: String =
            "mutation RequestCFC(${'$'}input: RequestCfcInput!) { requestCfc(input: ${'$'}input) { cfcResponse { choices { message { functionCall { arguments } } } } } }"
    }
}
