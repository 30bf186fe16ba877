package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composer
import com.jalrirel.android.componentlibrary.SharedComponentsKt
import kotlin.jvm.functions.Function2

internal object SettingsPageLambda4 : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Same low-two-bit test as the other two-argument lambdas, for example changed = 2 may
        // skip.
        if ((changed and 3) == 2 && (composer as Composer).y()) {
            composer.O()
        } else {
            // The 0L and final 1 match Lambda2 and Lambda10. Keep them in step.
            SharedComponentsKt.TrailingChevron_Iv8Zu3U(0L, composer, 0, 1)
        }
    }
}
