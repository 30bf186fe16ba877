package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import l6.a_2
import l6.d_2
import l6.j_2
import p6.g_2
import r8.f_2

object `RequestCFCByCacheIDMutation_ResponseAdapter$Message` : a_2<RequestCFCByCacheIDMutation.Message> {
    private val RESPONSE_NAMES: List<String> = f_2.D("functionCall")

    /**
     * Only result 0 is read. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCByCacheIDMutation.Message {
        var _functionCall: RequestCFCByCacheIDMutation.FunctionCall? = null
        while (true) {
            // Any result other than 0 returns at once. _functionCall stays null when the key never
            // came and is passed on without a check.
            when (reader.h0(RESPONSE_NAMES)) {
                0 -> _functionCall = d_2.b(d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$FunctionCall`)).fromJson(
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

    override fun toJson(writer: g_2, customScalarAdapters: j_2, value: RequestCFCByCacheIDMutation.Message) {
        // This key must stay equal to the one in RESPONSE_NAMES so output written here reads back.
        writer.B0("functionCall")
        d_2.b(d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$FunctionCall`)).toJson(writer, customScalarAdapters, value.functionCall)
    }
}
