package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.FindCfcInput_InputAdapter
import l6.a_2
import l6.d_2
import l6.j_2
import p6.f_2
import p6.g_2

object RequestCFCByCacheIDMutation_VariablesAdapter : a_2<RequestCFCByCacheIDMutation> {
    /**
     * This always throws IllegalStateException, so only toJson is usable on this adapter.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: j_2): RequestCFCByCacheIDMutation =
        error("Input type used in output position")

    override fun toJson(writer: g_2, customScalarAdapters: j_2, value: RequestCFCByCacheIDMutation) {
        // Writes a single "input" key holding value.input.
        writer.B0("input")
        d_2.c(FindCfcInput_InputAdapter).toJson(writer, customScalarAdapters, value.input)
    }
}
