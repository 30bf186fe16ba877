/*
 * Maps the top-level data object of the mutation response to RequestCFCByCacheIDMutation.Data,
 * whose single findCfc field may be null or absent. When it is present, the FindCfc adapter
 * decodes it inside obj().
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object RequestCFCByCacheIDMutation_ResponseAdapter_Data : Adapter<RequestCFCByCacheIDMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("findCfc")

    /**
     * Nothing here is asserted non-null, so an object without findCfc, or with findCfc set to
     * null, returns Data(null).
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation.Data {
        var _findCfc: RequestCFCByCacheIDMutation.FindCfc? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _findCfc = RequestCFCByCacheIDMutation_ResponseAdapter_FindCfc.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                else ->
                    return RequestCFCByCacheIDMutation.Data(
                        _findCfc
                    )
            }
        }
    }

    /**
     * nullable() writes a JSON null when findCfc is null, so the name is always followed by a
     * value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation.Data) {
        writer.name("findCfc")
        RequestCFCByCacheIDMutation_ResponseAdapter_FindCfc.obj().nullable().toJson(writer, customScalarAdapters, value.findCfc)
    }
}
