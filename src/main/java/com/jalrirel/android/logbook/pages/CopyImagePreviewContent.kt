package com.jalrirel.android.logbook.pages

import N0.e0_2
import N0.h0_2
import Q0.a1
import Q0.p_2
import S8.C4_2
import S8.W3_2
import android.content.Context
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

internal class CopyImagePreviewContent(
    private val copyImage: ImageState
) : gd.l<Q0.l, Int, Unit> {
    override fun invoke(
        composer: Q0.l,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if (changed and 3 == 2) {
            val skipComposer = composer as p_2
            if (skipComposer.y()) {
                skipComposer.O()
                return
            }
        }
        // The context is read from the composition because the image request needs it.
        val contextLocal: a1 = AndroidCompositionLocals_androidKt.b
        val p = composer as p_2
        val context = p.l(contextLocal) as Context
        val request = a4.h_2(context)
        // The cast throws ClassCastException unless copyImage is ImageState.HasImage. Use this
        // content only when an image is present.
        request.c = (copyImage as ImageState.HasImage).url
        request.b(100)
        request.b(500)
        val painter = Q3.l.a(request.a(), p)
        val background = (p.l(h0_2.a) as e0_2).n
        // The same radius of 8 builds both shapes, so the background and the outer outline have
        // matching corners.
        val cornerRadius = 8f
        val shape = z0.f_2.b(cornerRadius)
        C4_2.a(
            painter,
            null,
            c_2.j(
                W3_2.a(
                    a_2.a(e1.o_2.a, background, shape),
                    z0.f_2.b(cornerRadius)
                ),
                50f
            ),
            null,
            A1.o_2.a,
            0.0f,
            null,
            p,
            24624,
            104
        )
    }
}
