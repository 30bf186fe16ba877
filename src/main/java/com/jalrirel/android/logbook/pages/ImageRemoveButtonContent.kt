package com.jalrirel.android.logbook.pages

import N0.t3_2
import Q0.b0_2
import Q0.p_2

internal class ImageRemoveButtonContent(
    private val imageDelegate: b0_2<ImageState>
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
        val p = composer as p_2
        p.U(5004770)
        val invalid = p.h(imageDelegate)
        var onRemove: Any? = p.I()
        // The remove lambda is rebuilt only when the delegate check reports true or nothing was
        // remembered yet.
        if (invalid || onRemove === Q0.k.a) {
            onRemove = {
                AddLogPage_setImage(imageDelegate, ImageState.None)
            }
            p.f0(onRemove)
        }
        @Suppress("UNCHECKED_CAST")
        val onRemoveAction = onRemove as () -> Unit
        p.q(false)
        t3_2.f(
            onRemoveAction,
            null,
            false,
            null,
            `ComposableSingletons$AddLogPageKt`.INSTANCE.`getLambda$_583938562$ui_release`(),
            p,
            196608,
            30
        )
    }
}
