package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import kotlin.collections.CollectionsKt

/**
 * Reads and writes one CfcResponse object whose only key is "choices".
 */
object `RequestCFCByCacheIDMutation_ResponseAdapter$CfcResponse` : Adapter<RequestCFCByCacheIDMutation.CfcResponse> {
    /**
     * The key text must equal the one written in toJson, or written output will not read back.
     */
    private val RESPONSE_NAMES: List<String> = CollectionsKt.D("choices")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation.CfcResponse {
        var _choices: List<RequestCFCByCacheIDMutation.Choice>? = null
        while (true) {
            // Only result 0 is handled and any other result ends the loop. A repeated 0 overwrites
            // the earlier value, so the last one wins.
            when (reader.h0(RESPONSE_NAMES)) {
                0 -> _choices = Adapters.b(Adapters.a(Adapters.c(`RequestCFCByCacheIDMutation_ResponseAdapter$Choice`))).fromJson(
                    reader,
                    customScalarAdapters
                )

                else -> break
            }
        }
        // _choices is still null if the key never came, and it is passed on without a check.
        return RequestCFCByCacheIDMutation.CfcResponse(
            _choices
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation.CfcResponse) {
        writer.B0("choices")
        Adapters.b(Adapters.a(Adapters.c(`RequestCFCByCacheIDMutation_ResponseAdapter$Choice`))).toJson(writer, customScalarAdapters, value.choices)
    }
}
