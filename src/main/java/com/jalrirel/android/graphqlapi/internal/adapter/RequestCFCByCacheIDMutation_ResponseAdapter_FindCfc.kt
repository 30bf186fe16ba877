package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCByCacheIDMutation
import l6.a_2
import l6.d_2
import l6.j_2
import p6.g_2
import r8.f_2

object `RequestCFCByCacheIDMutation_ResponseAdapter$FindCfc` : a_2<RequestCFCByCacheIDMutation.FindCfc> {
    private val RESPONSE_NAMES: List<String> = f_2.D("cfcResponse")

    /**
     * Only result 0 is read. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: p6.f_2, customScalarAdapters: j_2): RequestCFCByCacheIDMutation.FindCfc {
        var _cfcResponse: RequestCFCByCacheIDMutation.CfcResponse? = null
        while (true) {
            // Any result other than 0 returns at once. If the key never came, _cfcResponse!!
            // throws NullPointerException, so this field is required.
            when (reader.h0(RESPONSE_NAMES)) {
                0 -> _cfcResponse = d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$CfcResponse`).fromJson(
                    reader,
                    customScalarAdapters
                )

                else ->
                    return RequestCFCByCacheIDMutation.FindCfc(
                        _cfcResponse!!
                    )
            }
        }
    }

    override fun toJson(writer: g_2, customScalarAdapters: j_2, value: RequestCFCByCacheIDMutation.FindCfc) {
        // This key must stay equal to the one in RESPONSE_NAMES so fromJson can read it back.
        writer.B0("cfcResponse")
        d_2.c(`RequestCFCByCacheIDMutation_ResponseAdapter$CfcResponse`).toJson(writer, customScalarAdapters, value.cfcResponse)
    }
}
