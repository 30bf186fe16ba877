package com.jalrirel.android.graphqlapi.internal

import com.jalrirel.android.graphqlapi.internal.adapter.RequestCFCMutation_ResponseAdapter.Data as ResponseAdapterData
import com.jalrirel.android.graphqlapi.internal.adapter.RequestCFCMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.RequestCfcInput

import l6.a_2
import l6.d_2
import l6.j_2
import l6.q
import l6.t_2

import p6.g_2

data class RequestCFCMutation(
    val input: RequestCfcInput,
) : q {
    override fun id(): String = "4ff687ede9a20f79fba62801ffae7f0e1886779a326981737101decda90d4628"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "RequestCFC"

    override fun serializeVariables(writer: g_2, customScalarAdapters: j_2) {
        RequestCFCMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): a_2<Data> = d_2.c(ResponseAdapterData)

    /**
     * requestCfc, choices and functionCall are nullable while cfcResponse and message are not; a
     * null anywhere up the chain means no arguments.
     */
    data class Data(
        val requestCfc: RequestCfc?,
    ) : t_2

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

    /**
     * arguments is kept as unparsed text.
     */
    data class FunctionCall(
        val arguments: String,
    )

    companion object {
        /**
         * The ${'$'} escape keeps $input literal in the query text instead of interpolating a
         * Kotlin variable.
         */
        val OPERATION_DOCUMENT: String =
            "mutation RequestCFC(${'$'}input: RequestCfcInput!) { requestCfc(input: ${'$'}input) { cfcResponse { choices { message { functionCall { arguments } } } } } }"
    }
}
