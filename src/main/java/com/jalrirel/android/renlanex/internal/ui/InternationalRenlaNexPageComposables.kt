package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.runtime.Composer
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.ScrollableColumn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope

internal object `ComposableSingletons$InternationalRenlaNexPageKt` {

    internal val `lambda$377330098`: Function3<*, *, *, *> = Y0.c_2(
        377330098,
        loadingContent@{ _: ColumnScope, composer: androidx.compose.runtime.Composer, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Composer
                if (composerImpl.y()) {
                    composerImpl.O()
                    return@loadingContent
                }
            }
            LoadingCard(null, null, composer, 0, 3)
        },
        false
    )

    internal val `lambda$-1965171538`: Function3<*, *, *, *> = Y0.c_2(
        -1965171538,
        scrollableContent@{ _: PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Composer
                if (composerImpl.y()) {
                    composerImpl.O()
                    return@scrollableContent
                }
            }
            // The scrollable column's only content is the loading card from the lambda above.
            ScrollableColumn(null, null, `lambda$377330098`, composer, 384, 3)
        },
        false
    )
}
