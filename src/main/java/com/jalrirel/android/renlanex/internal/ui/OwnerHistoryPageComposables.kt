package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.renlanex.R
import kotlin.jvm.functions.Function2
import androidx.compose.foundation.layout.ColumnScope

internal object `ComposableSingletons$OwnerHistoryPageKt` {

    internal val `lambda$65853480`: Function3<*, *, *, *> = Y0.c_2(
        65853480,
        noOwnershipHistory@{ _: ColumnScope, composer: androidx.compose.runtime.Composer, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Composer
                if (composerImpl.y()) {
                    composerImpl.O()
                    return@noOwnershipHistory
                }
            }
            // LARGE_PADDING is applied on all sides around the no-ownership message.
            TextKt.b(
                StringResources_androidKt.d(composer, R.string.no_ownership_history),
                PaddingKt.i(SizeKt.a, Dimensions.LARGE_PADDING),
                0L, 0L, null, 0L, null, Y1.k(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 130556
            )
        },
        false
    )

    internal val `lambda$-1781476000`: Function2 = Y0.c_2(
        -1781476000,
        object : Function2 {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // Like its counterpart in the incident page, this content emits nothing and
                // returns Unit after the skip check.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as Composer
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
