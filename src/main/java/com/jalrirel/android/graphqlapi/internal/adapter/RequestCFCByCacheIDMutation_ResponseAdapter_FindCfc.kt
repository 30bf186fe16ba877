package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import kotlin.collections.CollectionsKt

object `RequestCFCByCacheIDMutation_ResponseAdapter$FindCfc` : Adapter<RequestCFCByCacheIDMutation.FindCfc> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.D("cfcResponse")

    /**
     * Only result 0 is read. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation.FindCfc {
        var _cfcResponse: RequestCFCByCacheIDMutation.CfcResponse? = null
        while (true) {
            // Any result other than 0 returns at once. If the key never came, _cfcResponse!!
            // throws NullPointerException, so this field is required.
            when (reader.h0(RESPONSE_NAMES)) {
                0 -> _cfcResponse = Adapters.c(`RequestCFCByCacheIDMutation_ResponseAdapter$CfcResponse`).fromJson(
                    reader,
                    customScalarAdapters
                )

                else ->
                    return RequestCFCByCacheIDMutation.FindCfc(
                        _cfcResponse!!
                    )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation.FindCfc) {
        // This key must stay equal to the one in RESPONSE_NAMES so fromJson can read it back.
        writer.B0("cfcResponse")
        Adapters.c(`RequestCFCByCacheIDMutation_ResponseAdapter$CfcResponse`).toJson(writer, customScalarAdapters, value.cfcResponse)
    }
}
