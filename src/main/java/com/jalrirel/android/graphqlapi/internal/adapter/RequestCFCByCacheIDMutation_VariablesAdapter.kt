/*
 * Serializes the mutation's variables, and toJson writes a single input field through the
 * FindCfcInput input adapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.FindCfcInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RequestCFCByCacheIDMutation_VariablesAdapter : Adapter<RequestCFCByCacheIDMutation> {
    /**
     * Variables are only written, so reading them raises IllegalStateException through error().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation =
        error("Input type used in output position")

    /**
     * Writes only a name and value, so the caller must already have opened the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation) {
        writer.name("input")
        FindCfcInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
