/*
 * Converts the cfcResponse object of the mutation result between JSON and
 * RequestCFCByCacheIDMutation.CfcResponse, with choices as an optional array whose items go
 * through the Choice adapter. Both directions run inside an object already opened by the obj()
 * wrapper that the FindCfc adapter applies, so these methods handle only the fields.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

object RequestCFCByCacheIDMutation_ResponseAdapter_CfcResponse : Adapter<RequestCFCByCacheIDMutation.CfcResponse> {
    /**
     * Position 0 in this list is the choices field, and selectName reports a match by that
     * position.
     */
    private val RESPONSE_NAMES: List<String> = listOf("choices")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation.CfcResponse {
        var _choices: List<RequestCFCByCacheIDMutation.Choice>? = null
        while (true) {
            // Any result other than 0 breaks out of the loop, and the object is built afterwards.
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null choices value yields null, and a missing field leaves the variable null,
                // so an empty object gives CfcResponse(null).
                0 -> _choices = RequestCFCByCacheIDMutation_ResponseAdapter_Choice.obj().list().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                else -> break
            }
        }
        return RequestCFCByCacheIDMutation.CfcResponse(
            _choices
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation.CfcResponse) {
        writer.name("choices")
        RequestCFCByCacheIDMutation_ResponseAdapter_Choice.obj().list().nullable().toJson(writer, customScalarAdapters, value.choices)
    }
}
