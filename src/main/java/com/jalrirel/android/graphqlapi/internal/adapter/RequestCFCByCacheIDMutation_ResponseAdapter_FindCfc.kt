/*
 * Decodes and encodes the findCfc object, which wraps exactly one required cfcResponse object
 * handled by the CfcResponse adapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RequestCFCByCacheIDMutation_ResponseAdapter_FindCfc : Adapter<RequestCFCByCacheIDMutation.FindCfc> {
    private val RESPONSE_NAMES: List<String> = listOf("cfcResponse")

    /**
     * The loop collects cfcResponse until selectName returns a result other than 0. Because the
     * field is required, a missing cfcResponse makes the !! throw NullPointerException. Unlike
     * findCfc in Data, this adapter is not wrapped in nullable().
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation.FindCfc {
        var _cfcResponse: RequestCFCByCacheIDMutation.CfcResponse? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _cfcResponse = RequestCFCByCacheIDMutation_ResponseAdapter_CfcResponse.obj().fromJson(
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

    /**
     * Writes cfcResponse unconditionally, since the adapter accepts only a non-null CfcResponse.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation.FindCfc) {
        writer.name("cfcResponse")
        RequestCFCByCacheIDMutation_ResponseAdapter_CfcResponse.obj().toJson(writer, customScalarAdapters, value.cfcResponse)
    }
}
