package com.jalrirel.android.logbook.pages

import androidx.compose.material3.IconKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import S8.S4
import T8.g0_2
import androidx.compose.foundation.layout.SizeKt
import com.jalrirel.android.logbookapi.models.LogbookItem
import app.draw.H_2

internal class LogTypeIconContent(
    private val logTypeDelegate: MutableState<LogbookItem.Log.Type?>
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if (changed and 3 == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.y()) {
                skipComposer.O()
                return
            }
        }
        val logType = AddLogPage_getLogType(logTypeDelegate)
        val modifier = androidx.compose.ui.Modifier.Companion.a

        // With no type chosen, the icon comes from S4.b() and the tint from the ColorSchemeKt.a local. Any
        // chosen type shows the same g0_2 icon with one fixed color, whatever the type.
        if (logType == null) {
            val p = composer as Composer
            p.U(1510156322)
            val icon = S4.b()
            val tint = (p.l(ColorSchemeKt.a) as ColorScheme).q
            IconKt.b(icon, null, SizeKt.j(modifier, 30f), tint, p, 432, 0)
            p.q(false)
            return
        }
        val p = composer as Composer
        p.U(1510513039)
        val icon = g0_2.a()
        val tint = H_2.d(4280659534L)
        IconKt.b(icon, null, SizeKt.j(modifier, 30f), tint, p, 3504, 0)
        p.q(false)
    }
}
