package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composer
import androidx.compose.foundation.ImageKt
import androidx.compose.ui.res.PainterResources_androidKt
import com.jalrirel.android.settings.R
import androidx.compose.ui.Modifier.Companion
import kotlin.jvm.functions.Function2

internal object SettingsPageLambda7 : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 3) == 2 && (composer as Composer).y()) {
            composer.O()
        } else {
            // The drawable is reloaded on each draw. Flags 432 and 120 and the 35.0f size are
            // shared with Lambda9.
            ImageKt.a(PainterResources_androidKt.b(R.drawable.mail_icon, composer, 0), null, androidx.compose.foundation.layout.SizeKt.j(Companion.a, 35.0f), null, null, 0.0f, null, composer, 432, 120)
        }
    }
}
