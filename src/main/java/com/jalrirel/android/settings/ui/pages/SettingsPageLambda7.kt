package com.jalrirel.android.settings.ui.pages

import Q0.p_2
import S8.C4_2
import S8.L3_2
import com.jalrirel.android.settings.R
import e1.o_2
import gd.l

internal object SettingsPageLambda7 : l<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Q0.l, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Q0.l, changed: Int) {
        if ((changed and 3) == 2 && (composer as p_2).y()) {
            composer.O()
        } else {
            // The drawable is reloaded on each draw. Flags 432 and 120 and the 35.0f size are
            // shared with Lambda9.
            C4_2.a(L3_2.b(R.drawable.mail_icon, composer, 0), null, androidx.compose.foundation.layout.c_2.j(o_2.a, 35.0f), null, null, 0.0f, null, composer, 432, 120)
        }
    }
}
