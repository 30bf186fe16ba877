/*
 * Brackets one pointer's press with `owner.onPress` and `owner.onRelease`; `FrameAwaitBlock` runs
 * it once per gesture.
 */
package app.compose

import androidx.compose.foundation.gestures.awaitFirstDown

// Waits for a press, reports it to the owner, then waits until that pointer is no longer pressed.
class SnapshotPollLoop(
    val owner: ComposeOwner
) : suspend (androidx.compose.ui.input.pointer.AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.AwaitPointerEventScope) {
        // With requireUnconsumed false, a down already consumed by another handler still starts
        // tracking.
        val down = scope.awaitFirstDown(requireUnconsumed = false)
        val downPosition = down.position
        owner.onPress()
        while (true) {
            val changes = scope.awaitPointerEvent().changes as List<*>
            var pressed = false
            for (index in 0 until changes.size) {
                val change = changes[index] as androidx.compose.ui.input.pointer.PointerInputChange
                // Only the first pointer's id counts, and the loop ends on the first event where
                // that pointer is missing or lifted.
                if (change.id == down.id && change.pressed) {
                    pressed = true
                    break
                }
            }
            if (!pressed) {
                break
            }
        }
        owner.onRelease()
    }
}
