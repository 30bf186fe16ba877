package com.jalrirel.android.renlanex.internal.ui

import N0.W4_2
import Q0.p_2
import S8.N3_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.renlanex.R
import gd.l
import r0.u_2

internal object `ComposableSingletons$OwnerHistoryPageKt` {

    internal val `lambda$65853480`: Function3<*, *, *, *> = Y0.c_2(
        65853480,
        noOwnershipHistory@{ _: u_2, composer: Q0.l, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as p_2
                if (composerImpl.y()) {
                    composerImpl.O()
                    return@noOwnershipHistory
                }
            }
            // LARGE_PADDING is applied on all sides around the no-ownership message.
            W4_2.b(
                N3_2.d(composer, R.string.no_ownership_history),
                b_2.i(c_2.a, Dimensions.LARGE_PADDING),
                0L, 0L, null, 0L, null, Y1.k(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 130556
            )
        },
        false
    )

    internal val `lambda$-1781476000`: l = Y0.c_2(
        -1781476000,
        object : l {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                val composer = p1 as Q0.l
                val changed = (p2 as Number).toInt()
                // Like its counterpart in the incident page, this content emits nothing and
                // returns Unit after the skip check.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as p_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                    }
                }
                return Unit
            }
        },
        false
    )
}
