package app.compose

import androidx.compose.foundation.gestures.awaitEachGesture

class RecomposeBlock(
    val owner: androidx.compose.ui.input.pointer.PointerInputScope,
    val state: ComposeOwner,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val ownerAction = OwnerAction(state, 0)
        val firstCallback = OwnerCallback(state, 0)
        val secondCallback = OwnerCallback(state, 1)
        val gestureAction = GestureAction(2, state)
        // (detectDragGestures is inlined here; its holder DragGestureDetectorKt was read for its static init.)
        val wrappedAction = WrappedAction(11, ownerAction)
        val wrappedCallback = { _: androidx.compose.ui.input.pointer.PointerInputChange -> firstCallback() }
        val ref = kotlin.jvm.internal.Ref.LongRef()
        // Arguments are positional; secondCallback goes in directly, while firstCallback arrives
        // only wrapped in the onDragEnd lambda above.
        val gestureBlock = kotlin.jvm.functions.Function2(
            { true },
            ref,
            null,
            wrappedAction,
            gestureAction,
            secondCallback,
            wrappedCallback,
            null
        )
        owner.awaitEachGesture(gestureBlock)
    }
}
