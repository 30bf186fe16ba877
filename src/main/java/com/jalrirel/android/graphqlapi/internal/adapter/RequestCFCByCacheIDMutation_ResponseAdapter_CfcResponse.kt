package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import l6.a_2
import l6.d_2
import l6.j_2
import p6.g_2
import r8.f_2

/**
 * Reads and writes one CfcResponse object whose only key is "choices".
 */
object `RequestCFCByCacheIDMutation_ResponseAdapter$CfcResponse` : a_2<RequestCFCByCacheIDMutation.CfcResponse> {
    /**
     * The key text must equal the one written in toJson, or written output will not read back.
     */
    private val RESPONSE_NAMES: List<String> = f_2.D("choices")

    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCByCacheIDMutation.CfcResponse {
        var _choices: List<RequestCFCByCacheIDMutation.Choice>? = null
        while (true) {
            // Only result 0 is handled and any other result ends the loop. A repeated 0 overwrites
            // the earlier value, so the last one wins.
            when (reader.h0(RESPONSE_NAMES)) {
                0 -> _choices = d_2.b(d_2.a(d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$Choice`))).fromJson(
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

    override fun toJson(writer: g_2, customScalarAdapters: j_2, value: RequestCFCByCacheIDMutation.CfcResponse) {
        writer.B0("choices")
        d_2.b(d_2.a(d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$Choice`))).toJson(writer, customScalarAdapters, value.choices)
    }
}
