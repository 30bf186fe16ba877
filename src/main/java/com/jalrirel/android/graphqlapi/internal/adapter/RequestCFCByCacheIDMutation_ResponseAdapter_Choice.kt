package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import l6.a_2
import l6.d_2
import l6.j_2
import p6.g_2
import r8.f_2

object `RequestCFCByCacheIDMutation_ResponseAdapter$Choice` : a_2<RequestCFCByCacheIDMutation.Choice> {
    private val RESPONSE_NAMES: List<String> = f_2.D("message")

    /**
     * Only result 0 is read. If the same key comes twice, the later value replaces the first.
     */
    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCByCacheIDMutation.Choice {
        var _message: RequestCFCByCacheIDMutation.Message? = null
        while (true) {
            // Any result other than 0 returns at once. If 0 never came, _message!! throws
            // NullPointerException, so this field is required.
            when (reader.h0(RESPONSE_NAMES)) {
                0 -> _message = d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$Message`).fromJson(
                    reader,
                    customScalarAdapters
                )

                else ->
                    return RequestCFCByCacheIDMutation.Choice(
                        _message!!
                    )
            }
        }
    }

    override fun toJson(writer: g_2, customScalarAdapters: j_2, value: RequestCFCByCacheIDMutation.Choice) {
        // This key must stay equal to the one in RESPONSE_NAMES, or fromJson will not read the
        // field back.
        writer.B0("message")
        d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$Message`).toJson(writer, customScalarAdapters, value.message)
    }
}
