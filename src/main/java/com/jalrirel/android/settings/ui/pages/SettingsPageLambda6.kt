package com.jalrirel.android.settings.ui.pages

import A0.I_2
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.rounded.LanguageKt
import androidx.compose.ui.Modifier.Companion
import kotlin.jvm.functions.Function2
import app.draw.N_2
import androidx.compose.ui.graphics.vector.VectorKt
import androidx.compose.ui.graphics.vector.ImageVector.Builder

/**
 * Same shape as Lambda1. Only the name, the cache field LanguageKt.a and the path data differ.
 */
internal object SettingsPageLambda6 : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The skip applies only when changed and 3 equals 2 and y() is true. Otherwise the icon is
        // drawn.
        if ((changed and 3) == 2 && (composer as Composer).y()) {
            composer.O()
            return
        }
        // The "Rounded.Language" vector is built on first use and cached.
        var imageVector: androidx.compose.ui.graphics.vector.ImageVector? = LanguageKt.a
        if (imageVector == null) {
            val iconBuilder = Builder("Rounded.Language", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val vectorDefaults = VectorKt.a
            val brush = N_2(androidx.compose.ui.graphics.Color.c)
            // This path starts at 11.99, 2.0 through I_2.f rather than a separate i(...) call as
            // in Lambda1. The first figure must close with b() before the next i(...).
            val pathBuilder = I_2.f(11.99f, 2.0f)
            pathBuilder.c(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            pathBuilder.l(4.47f, 10.0f, 9.99f, 10.0f)
            pathBuilder.c(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            pathBuilder.k(17.52f, 2.0f, 11.99f, 2.0f)
            pathBuilder.b()
            pathBuilder.i(18.92f, 8.0f)
            pathBuilder.f(-2.95f)
            pathBuilder.d(-0.32f, -1.25f, -0.78f, -2.45f, -1.38f, -3.56f)
            pathBuilder.d(1.84f, 0.63f, 3.37f, 1.91f, 4.33f, 3.56f)
            pathBuilder.b()
            pathBuilder.i(12.0f, 4.04f)
            pathBuilder.d(0.83f, 1.2f, 1.48f, 2.53f, 1.91f, 3.96f)
            pathBuilder.f(-3.82f)
            pathBuilder.d(0.43f, -1.43f, 1.08f, -2.76f, 1.91f, -3.96f)
            pathBuilder.b()
            pathBuilder.i(4.26f, 14.0f)
            pathBuilder.c(4.1f, 13.36f, 4.0f, 12.69f, 4.0f, 12.0f)
            pathBuilder.l(0.1f, -1.36f, 0.26f, -2.0f)
            pathBuilder.f(3.38f)
            pathBuilder.d(-0.08f, 0.66f, -0.14f, 1.32f, -0.14f, 2.0f)
            pathBuilder.l(0.06f, 1.34f, 0.14f, 2.0f)
            pathBuilder.g(4.26f, 14.0f)
            pathBuilder.b()
            pathBuilder.i(5.08f, 16.0f)
            pathBuilder.f(2.95f)
            pathBuilder.d(0.32f, 1.25f, 0.78f, 2.45f, 1.38f, 3.56f)
            pathBuilder.d(-1.84f, -0.63f, -3.37f, -1.9f, -4.33f, -3.56f)
            I_2.A(pathBuilder, 8.03f, 8.0f, 5.08f, 8.0f)
            pathBuilder.d(0.96f, -1.66f, 2.49f, -2.93f, 4.33f, -3.56f)
            pathBuilder.c(8.81f, 5.55f, 8.35f, 6.75f, 8.03f, 8.0f)
            pathBuilder.b()
            pathBuilder.i(12.0f, 19.96f)
            pathBuilder.d(-0.83f, -1.2f, -1.48f, -2.53f, -1.91f, -3.96f)
            pathBuilder.f(3.82f)
            pathBuilder.d(-0.43f, 1.43f, -1.08f, 2.76f, -1.91f, 3.96f)
            I_2.A(pathBuilder, 14.34f, 14.0f, 9.66f, 14.0f)
            pathBuilder.d(-0.09f, -0.66f, -0.16f, -1.32f, -0.16f, -2.0f)
            pathBuilder.l(0.07f, -1.35f, 0.16f, -2.0f)
            pathBuilder.f(4.68f)
            pathBuilder.d(0.09f, 0.65f, 0.16f, 1.32f, 0.16f, 2.0f)
            pathBuilder.l(-0.07f, 1.34f, -0.16f, 2.0f)
            pathBuilder.b()
            pathBuilder.i(14.59f, 19.56f)
            pathBuilder.d(0.6f, -1.11f, 1.06f, -2.31f, 1.38f, -3.56f)
            pathBuilder.f(2.95f)
            pathBuilder.d(-0.96f, 1.65f, -2.49f, 2.93f, -4.33f, 3.56f)
            pathBuilder.b()
            pathBuilder.i(16.36f, 14.0f)
            pathBuilder.d(0.08f, -0.66f, 0.14f, -1.32f, 0.14f, -2.0f)
            pathBuilder.l(-0.06f, -1.34f, -0.14f, -2.0f)
            pathBuilder.f(3.38f)
            pathBuilder.d(0.16f, 0.64f, 0.26f, 1.31f, 0.26f, 2.0f)
            pathBuilder.l(-0.1f, 1.36f, -0.26f, 2.0f)
            pathBuilder.f(-3.38f)
            pathBuilder.b()
            // The path is complete only after the last b() here. Adding it earlier would drop the
            // final figure.
            Builder.a(iconBuilder, pathBuilder.a, brush)
            imageVector = iconBuilder.b()
            // Assigned only after the build, so readers of LanguageKt.a never see a partly built vector.
            LanguageKt.a = imageVector
        }
        // Size, colour and 3504 flags match Lambda1, 3 and 5 so the icons line up.
        IconKt.b(imageVector, null, androidx.compose.foundation.layout.SizeKt.j(Companion.a, 35.0f), androidx.compose.ui.graphics.ColorKt.d(4280659534L), composer, 3504, 0)
    }
}
