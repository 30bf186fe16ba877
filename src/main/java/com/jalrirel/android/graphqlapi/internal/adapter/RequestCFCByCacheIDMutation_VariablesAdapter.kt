package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.FindCfcInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RequestCFCByCacheIDMutation_VariablesAdapter : Adapter<RequestCFCByCacheIDMutation> {
    /**
     * This always throws IllegalStateException, so only toJson is usable on this adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCByCacheIDMutation =
        error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCFCByCacheIDMutation) {
        // Writes a single "input" key holding value.input.
        writer.B0("input")
        Adapters.c(FindCfcInput_InputAdapter).toJson(writer, customScalarAdapters, value.input)
    }
}
