package com.jalrirel.android.settings.ui.pages

import androidx.compose.material3.TextKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.res.StringResources_androidKt
import com.jalrirel.android.settings.R
import androidx.compose.foundation.layout.RowScope

internal object SettingsPageLambda8 : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as RowScope, p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(buttonScope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // The mask 0x11 tests bits 0 and 4: changed = 16 gives 16 and may skip, while 17 gives 17
        // and draws. buttonScope is not read.
        if ((changed and 0x11) == 16 && (composer as Composer).y()) {
            composer.O()
        } else {
            // The text colour is read from the composer on each draw. Size 18 and the flag values
            // belong together.
            TextKt.b(StringResources_androidKt.d(composer, R.string.settings_delete_account_title), null, ((composer as Composer).l(ColorSchemeKt.a) as ColorScheme).o, TextUnitKt.d(18), FontWeight.a0, 0L, Y1.l.c, null, 0L, 0, false, 0, 0, null, composer, 100862976, 0, 130770)
        }
    }
}
