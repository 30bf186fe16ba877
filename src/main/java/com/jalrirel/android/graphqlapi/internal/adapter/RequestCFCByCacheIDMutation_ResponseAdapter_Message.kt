package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import kotlin.collections.CollectionsKt

object `RequestCFCByCacheIDMutation_ResponseAdapter$Message` : Adapter<RequestCFCByCacheIDMutation.Message> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.D("functionCall")

    /**
     * Only result 0 is read. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation.Message {
        var _functionCall: RequestCFCByCacheIDMutation.FunctionCall? = null
        while (true) {
            // Any result other than 0 returns at once. _functionCall stays null when the key never
            // came and is passed on without a check.
            when (reader.h0(RESPONSE_NAMES)) {
                0 -> _functionCall = Adapters.b(Adapters.c(`RequestCFCByCacheIDMutation_ResponseAdapter$FunctionCall`)).fromJson(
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation.Message) {
        // This key must stay equal to the one in RESPONSE_NAMES so output written here reads back.
        writer.B0("functionCall")
        Adapters.b(Adapters.c(`RequestCFCByCacheIDMutation_ResponseAdapter$FunctionCall`)).toJson(writer, customScalarAdapters, value.functionCall)
    }
}
