package com.jalrirel.android.settings.ui.pages

import N0.E1
import Q0.p_2
import S8.I3_2
import e1.o_2
import gd.l
import l1.H_2

internal object SettingsPageLambda5 : l<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Q0.l, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Q0.l, changed: Int) {
        if ((changed and 3) == 2 && (composer as p_2).y()) {
            composer.O()
        } else {
            // I3_2.b() is called on every draw. The 35.0f size and colour value match Lambda1, 3
            // and 6.
            E1.b(I3_2.b(), null, androidx.compose.foundation.layout.c_2.j(o_2.a, 35.0f), H_2.d(4280659534L), composer, 3504, 0)
        }
    }
}
