package com.jalrirel.android.settings.ui.pages

import Q0.p_2
import com.jalrirel.android.componentlibrary.SharedComponentsKt
import gd.l

internal object SettingsPageLambda10 : l<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Q0.l, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Q0.l, changed: Int) {
        if ((changed and 3) == 2 && (composer as p_2).y()) {
            composer.O()
        } else {
            // Identical to Lambda2 and Lambda4. A change to one chevron should be made in all
            // three.
            SharedComponentsKt.TrailingChevron_Iv8Zu3U(0L, composer, 0, 1)
        }
    }
}
