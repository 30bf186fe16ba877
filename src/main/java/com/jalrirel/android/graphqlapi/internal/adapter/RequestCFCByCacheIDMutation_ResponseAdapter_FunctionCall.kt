package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import l6.a_2
import l6.d_2
import l6.j_2
import p6.g_2
import r8.f_2

object `RequestCFCByCacheIDMutation_ResponseAdapter$FunctionCall` : a_2<RequestCFCByCacheIDMutation.FunctionCall> {
    private val RESPONSE_NAMES: List<String> = f_2.D("arguments")

    /**
     * Reads one String field. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCByCacheIDMutation.FunctionCall {
        var _arguments: String? = null
        while (true) {
            // Any result other than 0 returns at once. If the key never came, _arguments!! throws
            // NullPointerException, so arguments is required.
            when (reader.h0(RESPONSE_NAMES)) {
                0 -> _arguments = d_2.a.fromJson(
                    reader,
                    customScalarAdapters
                )

                else ->
                    return RequestCFCByCacheIDMutation.FunctionCall(
                        _arguments!!
                    )
            }
        }
    }

    override fun toJson(writer: g_2, customScalarAdapters: j_2, value: RequestCFCByCacheIDMutation.FunctionCall) {
        // This key must stay equal to RESPONSE_NAMES for a round trip.
        writer.B0("arguments")
        d_2.a.toJson(writer, customScalarAdapters, value.arguments)
    }
}
