/*
 * Converts the functionCall object to RequestCFCByCacheIDMutation.FunctionCall, whose only field,
 * arguments, StringAdapter reads and writes as a plain string. This is the innermost object in the
 * chain Data, FindCfc, CfcResponse, Choice, Message, FunctionCall.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object RequestCFCByCacheIDMutation_ResponseAdapter_FunctionCall : Adapter<RequestCFCByCacheIDMutation.FunctionCall> {
    private val RESPONSE_NAMES: List<String> = listOf("arguments")

    /**
     * arguments is mandatory, so if the object ends without it, the !! throws
     * NullPointerException. The text is kept as it is, and its contents are not parsed further.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation.FunctionCall {
        var _arguments: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _arguments = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )

                else ->
                    return RequestCFCByCacheIDMutation.FunctionCall(
                        _arguments!!
                    )
            }
        }
    }

    /**
     * Writes the name and string value only, and the caller's obj() wrapper supplies the enclosing
     * braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation.FunctionCall) {
        writer.name("arguments")
        StringAdapter.toJson(writer, customScalarAdapters, value.arguments)
    }
}
