package com.jalrirel.android.settings.ui.pages

import Q0.p_2
import S8.C4_2
import S8.L3_2
import com.jalrirel.android.settings.R
import e1.o_2
import gd.l

internal object SettingsPageLambda9 : l<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Q0.l, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Q0.l, changed: Int) {
        if ((changed and 3) == 2 && (composer as p_2).y()) {
            composer.O()
        } else {
            // Matches Lambda7 except for the drawable. Keep 432, 120 and 35.0f aligned with it.
            C4_2.a(L3_2.b(R.drawable.fixd_sensor, composer, 0), null, androidx.compose.foundation.layout.c_2.j(o_2.a, 35.0f), null, null, 0.0f, null, composer, 432, 120)
        }
    }
}
