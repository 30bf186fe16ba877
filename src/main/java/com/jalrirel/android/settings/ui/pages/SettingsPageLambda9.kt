package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composer
import androidx.compose.foundation.ImageKt
import androidx.compose.ui.res.PainterResources_androidKt
import com.jalrirel.android.settings.R
import androidx.compose.ui.Modifier.Companion
import kotlin.jvm.functions.Function2

internal object SettingsPageLambda9 : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 3) == 2 && (composer as Composer).y()) {
            composer.O()
        } else {
            // Matches Lambda7 except for the drawable. Keep 432, 120 and 35.0f aligned with it.
            ImageKt.a(PainterResources_androidKt.b(R.drawable.fixd_sensor, composer, 0), null, androidx.compose.foundation.layout.SizeKt.j(Companion.a, 35.0f), null, null, 0.0f, null, composer, 432, 120)
        }
    }
}
