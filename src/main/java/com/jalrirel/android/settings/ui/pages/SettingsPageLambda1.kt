package com.jalrirel.android.settings.ui.pages

import A0.I_2
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.rounded.CardGiftcardKt
import androidx.compose.ui.Modifier.Companion
import kotlin.jvm.functions.Function2
import app.draw.N_2
import androidx.compose.ui.graphics.vector.VectorKt
import androidx.compose.ui.graphics.vector.ImageVector.Builder

/**
 * Holds no state. Both arguments are cast unchecked, so a first argument that is not androidx.compose.runtime.Composer, or a
 * second that is not a Number, throws ClassCastException.
 */
internal object SettingsPageLambda1 : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Only the low two bits of changed are tested: 6 and 3 = 2 can skip, while 1 or 3 always
        // draws. Because of &&, the Composer cast happens only when the bits equal 2.
        if ((changed and 3) == 2 && (composer as Composer).y()) {
            composer.O()
            return
        }
        // The "Rounded.CardGiftcard" vector is built on first use and cached.
        var imageVector: androidx.compose.ui.graphics.vector.ImageVector? = CardGiftcardKt.a
        if (imageVector == null) {
            // All 24.0 arguments match, and every absolute coordinate below stays within 2..22 of
            // that range.
            val iconBuilder = Builder("Rounded.CardGiftcard", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val vectorDefaults = VectorKt.a
            val brush = N_2(androidx.compose.ui.graphics.Color.c)
            val pathBuilder = PathBuilder()
            pathBuilder.i(20.0f, 6.0f)
            pathBuilder.f(-2.18f)
            pathBuilder.d(0.11f, -0.31f, 0.18f, -0.65f, 0.18f, -1.0f)
            pathBuilder.d(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
            pathBuilder.d(-1.05f, 0.0f, -1.96f, 0.54f, -2.5f, 1.35f)
            pathBuilder.h(-0.5f, 0.67f)
            pathBuilder.h(-0.5f, -0.68f)
            pathBuilder.c(10.96f, 2.54f, 10.05f, 2.0f, 9.0f, 2.0f)
            pathBuilder.c(7.34f, 2.0f, 6.0f, 3.34f, 6.0f, 5.0f)
            pathBuilder.d(0.0f, 0.35f, 0.07f, 0.69f, 0.18f, 1.0f)
            pathBuilder.g(4.0f, 6.0f)
            pathBuilder.d(-1.11f, 0.0f, -1.99f, 0.89f, -1.99f, 2.0f)
            pathBuilder.g(2.0f, 19.0f)
            pathBuilder.d(0.0f, 1.11f, 0.89f, 2.0f, 2.0f, 2.0f)
            pathBuilder.f(16.0f)
            pathBuilder.d(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f)
            pathBuilder.g(22.0f, 8.0f)
            pathBuilder.d(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
            pathBuilder.b()
            pathBuilder.i(15.0f, 4.0f)
            pathBuilder.d(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
            pathBuilder.l(-0.45f, 1.0f, -1.0f, 1.0f)
            pathBuilder.l(-1.0f, -0.45f, -1.0f, -1.0f)
            pathBuilder.l(0.45f, -1.0f, 1.0f, -1.0f)
            pathBuilder.b()
            pathBuilder.i(9.0f, 4.0f)
            pathBuilder.d(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
            pathBuilder.l(-0.45f, 1.0f, -1.0f, 1.0f)
            pathBuilder.l(-1.0f, -0.45f, -1.0f, -1.0f)
            pathBuilder.l(0.45f, -1.0f, 1.0f, -1.0f)
            I_2.A(pathBuilder, 20.0f, 19.0f, 4.0f, 19.0f)
            pathBuilder.n(-2.0f)
            pathBuilder.f(16.0f)
            pathBuilder.n(2.0f)
            pathBuilder.b()
            pathBuilder.i(20.0f, 14.0f)
            pathBuilder.g(4.0f, 14.0f)
            pathBuilder.g(4.0f, 9.0f)
            pathBuilder.d(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            pathBuilder.f(4.08f)
            pathBuilder.g(7.6f, 10.02f)
            pathBuilder.d(-0.33f, 0.45f, -0.23f, 1.08f, 0.22f, 1.4f)
            pathBuilder.d(0.44f, 0.32f, 1.07f, 0.22f, 1.39f, -0.22f)
            pathBuilder.g(12.0f, 7.4f)
            pathBuilder.h(2.79f, 3.8f)
            pathBuilder.d(0.32f, 0.44f, 0.95f, 0.54f, 1.39f, 0.22f)
            pathBuilder.d(0.45f, -0.32f, 0.55f, -0.95f, 0.22f, -1.4f)
            pathBuilder.g(14.92f, 8.0f)
            pathBuilder.g(19.0f, 8.0f)
            pathBuilder.d(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
            pathBuilder.n(5.0f)
            pathBuilder.b()
            // The vector is built from the finished path before it is cached, so CardGiftcardKt.a is only
            // ever assigned a completed icon.
            Builder.a(iconBuilder, pathBuilder.a, brush)
            imageVector = iconBuilder.b()
            CardGiftcardKt.a = imageVector
        }
        // The 35.0f size, colour constant and 3504 flags repeat in Lambda3, 5 and 6. Change them
        // together to keep the row icons alike.
        IconKt.b(imageVector, null, androidx.compose.foundation.layout.SizeKt.j(Companion.a, 35.0f), androidx.compose.ui.graphics.ColorKt.d(4280659534L), composer, 3504, 0)
    }
}
