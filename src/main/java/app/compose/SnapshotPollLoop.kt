package app.compose

import androidx.compose.foundation.gestures.TapGestureDetectorKt

// Waits for a press, reports it to the owner, then waits until that pointer is no longer pressed.
class SnapshotPollLoop(
    val owner: ComposeOwner
) : suspend (androidx.compose.ui.input.pointer.AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.AwaitPointerEventScope) {
        val down = TapGestureDetectorKt.c(scope, 2)
        val downPosition = down.c
        owner.onPress()
        while (true) {
            val changes = androidx.compose.ui.input.pointer.AwaitPointerEventScope.Y(scope).a as List<*>
            var pressed = false
            for (index in 0 until changes.size) {
                val change = changes[index] as androidx.compose.ui.input.pointer.PointerInputChange
                // Only the pointer whose id matches the first press counts; other pressed pointers
                // do not keep the loop going.
                if (androidx.compose.ui.input.pointer.PointerId.d(change.a, down.a) && change.d) {
                    pressed = true
                    break
                }
            }
            if (!pressed) {
                break
            }
        }
        // This runs only after that pointer lifts; an exception while waiting skips it.
        owner.onRelease()
    }
}
