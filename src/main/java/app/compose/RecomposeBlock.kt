package app.compose

import androidx.compose.foundation.gestures.detectDragGestures

class RecomposeBlock(
    val owner: androidx.compose.ui.input.pointer.PointerInputScope,
    val state: ComposeOwner,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val ownerAction = OwnerAction(state, 0)
        val firstCallback = OwnerCallback(state, 0)
        val secondCallback = OwnerCallback(state, 1)
        val gestureAction = GestureAction(2, state)
        // (The onDragStart and onDragEnd wrappers of the plain detectDragGestures are built here,
        // and its full form is called with them.)
        val wrappedAction = WrappedAction(11, ownerAction)
        val wrappedCallback = { _: androidx.compose.ui.input.pointer.PointerInputChange -> firstCallback() }
        // secondCallback goes in directly, while firstCallback arrives only wrapped in the
        // onDragEnd lambda above.
        owner.detectDragGestures(
            orientationLock = null,
            onDragStart = wrappedAction,
            onDragEnd = wrappedCallback,
            onDragCancel = secondCallback,
            shouldAwaitTouchSlop = { true },
            onDrag = gestureAction,
        )
    }
}
