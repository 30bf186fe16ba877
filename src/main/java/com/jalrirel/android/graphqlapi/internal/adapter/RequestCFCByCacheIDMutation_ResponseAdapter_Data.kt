package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import l6.a_2
import l6.d_2
import l6.j_2
import p6.g_2
import r8.f_2

object `RequestCFCByCacheIDMutation_ResponseAdapter$Data` : a_2<RequestCFCByCacheIDMutation.Data> {
    private val RESPONSE_NAMES: List<String> = f_2.D("findCfc")

    /**
     * Only result 0 is read. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCByCacheIDMutation.Data {
        var _findCfc: RequestCFCByCacheIDMutation.FindCfc? = null
        while (true) {
            // Any result other than 0 returns at once. _findCfc is passed on as null when the key
            // never came, so no exception is thrown here.
            when (reader.h0(RESPONSE_NAMES)) {
                0 -> _findCfc = d_2.b(d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$FindCfc`)).fromJson(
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

    override fun toJson(writer: g_2, customScalarAdapters: j_2, value: RequestCFCByCacheIDMutation.Data) {
        // This key must stay equal to the one in RESPONSE_NAMES so output written here reads back.
        writer.B0("findCfc")
        d_2.b(d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$FindCfc`)).toJson(writer, customScalarAdapters, value.findCfc)
    }
}
