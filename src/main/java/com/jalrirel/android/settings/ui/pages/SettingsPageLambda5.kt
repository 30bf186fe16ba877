package com.jalrirel.android.settings.ui.pages

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import S8.I3_2
import androidx.compose.ui.Modifier.Companion
import kotlin.jvm.functions.Function2
import androidx.compose.ui.graphics.ColorKt

internal object SettingsPageLambda5 : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 3) == 2 && (composer as Composer).y()) {
            composer.O()
        } else {
            // I3_2.b() is called on every draw. The 35.0f size and colour value match Lambda1, 3
            // and 6.
            IconKt.b(I3_2.b(), null, androidx.compose.foundation.layout.SizeKt.j(Companion.a, 35.0f), ColorKt.d(4280659534L), composer, 3504, 0)
        }
    }
}
