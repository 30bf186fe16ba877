package com.jalrirel.android.settings.ui.pages

import Q0.p_2
import com.jalrirel.android.componentlibrary.SharedComponentsKt
import gd.l

internal object SettingsPageLambda4 : l<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Q0.l, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Q0.l, changed: Int) {
        // Same low-two-bit test as the other two-argument lambdas, for example changed = 2 may
        // skip.
        if ((changed and 3) == 2 && (composer as p_2).y()) {
            composer.O()
        } else {
            // The 0L and final 1 match Lambda2 and Lambda10. Keep them in step.
            SharedComponentsKt.TrailingChevron_Iv8Zu3U(0L, composer, 0, 1)
        }
    }
}
