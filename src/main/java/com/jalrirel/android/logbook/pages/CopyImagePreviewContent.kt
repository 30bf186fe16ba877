package com.jalrirel.android.logbook.pages

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Composer
import androidx.compose.foundation.ImageKt
import androidx.compose.ui.draw.ClipKt
import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

internal class CopyImagePreviewContent(
    private val copyImage: ImageState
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
        // The context is read from the composition because the image request needs it.
        val contextLocal: ProvidableCompositionLocal = AndroidCompositionLocals_androidKt.b
        val p = composer as Composer
        val context = p.l(contextLocal) as Context
        val request = a4.h_2(context)
        // The cast throws ClassCastException unless copyImage is ImageState.HasImage. Use this
        // content only when an image is present.
        request.c = (copyImage as ImageState.HasImage).url
        request.b(100)
        request.b(500)
        val painter = Q3.l.a(request.a(), p)
        val background = (p.l(ColorSchemeKt.a) as ColorScheme).n
        // The same radius of 8 builds both shapes, so the background and the outer outline have
        // matching corners.
        val cornerRadius = 8f
        val shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.b(cornerRadius)
        ImageKt.a(
            painter,
            null,
            SizeKt.j(
                ClipKt.a(
                    BackgroundKt.a(androidx.compose.ui.Modifier.Companion.a, background, shape),
                    androidx.compose.foundation.shape.RoundedCornerShapeKt.b(cornerRadius)
                ),
                50f
            ),
            null,
            androidx.compose.ui.layout.ContentScale.Companion.a,
            0.0f,
            null,
            p,
            24624,
            104
        )
    }
}
