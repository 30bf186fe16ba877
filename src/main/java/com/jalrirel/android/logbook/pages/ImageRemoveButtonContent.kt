package com.jalrirel.android.logbook.pages

import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer

internal class ImageRemoveButtonContent(
    private val imageDelegate: MutableState<ImageState>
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
        val p = composer as Composer
        p.U(5004770)
        val invalid = p.h(imageDelegate)
        var onRemove: Any? = p.I()
        // The remove lambda is rebuilt only when the delegate check reports true or nothing was
        // remembered yet.
        if (invalid || onRemove === androidx.compose.runtime.Composer.Companion.a) {
            onRemove = {
                AddLogPage_setImage(imageDelegate, ImageState.None)
            }
            p.f0(onRemove)
        }
        @Suppress("UNCHECKED_CAST")
        val onRemoveAction = onRemove as () -> Unit
        p.q(false)
        IconButtonKt.f(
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
