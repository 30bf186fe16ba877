package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composer
import com.jalrirel.android.componentlibrary.SharedComponentsKt
import kotlin.jvm.functions.Function2

internal object SettingsPageLambda10 : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 3) == 2 && (composer as Composer).y()) {
            composer.O()
        } else {
            // Identical to Lambda2 and Lambda4. A change to one chevron should be made in all
            // three.
            SharedComponentsKt.TrailingChevron_Iv8Zu3U(0L, composer, 0, 1)
        }
    }
}
