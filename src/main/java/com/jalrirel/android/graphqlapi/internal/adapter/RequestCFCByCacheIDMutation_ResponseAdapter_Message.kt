/*
 * Handles the message object inside each choice, mapping its optional functionCall field to
 * RequestCFCByCacheIDMutation.Message through the FunctionCall adapter wrapped in obj() and
 * nullable().
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object RequestCFCByCacheIDMutation_ResponseAdapter_Message : Adapter<RequestCFCByCacheIDMutation.Message> {
    private val RESPONSE_NAMES: List<String> = listOf("functionCall")

    /**
     * Returns as soon as selectName yields anything but 0. Since functionCall is nullable, a
     * message that lacks it or carries null still produces Message(null) instead of throwing.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation.Message {
        var _functionCall: RequestCFCByCacheIDMutation.FunctionCall? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A second functionCall entry replaces the first, because each match simply
                // reassigns the variable.
                0 -> _functionCall = RequestCFCByCacheIDMutation_ResponseAdapter_FunctionCall.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                else ->
                    return RequestCFCByCacheIDMutation.Message(
                        _functionCall
                    )
            }
        }
    }

    /**
     * For a null functionCall this writes the name followed by a JSON null instead of leaving the
     * field out, so the output always contains the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation.Message) {
        writer.name("functionCall")
        RequestCFCByCacheIDMutation_ResponseAdapter_FunctionCall.obj().nullable().toJson(writer, customScalarAdapters, value.functionCall)
    }
}
