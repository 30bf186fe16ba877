/*
 * Runs `SnapshotPollLoop` once for each gesture in `owner`'s pointer scope, so `state` gets
 * `onPress` and `onRelease` per gesture.
 */
package app.compose

import androidx.compose.foundation.gestures.awaitEachGesture

class FrameAwaitBlock(
    val owner: androidx.compose.ui.input.pointer.PointerInputScope,
    val state: ComposeOwner,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        owner.awaitEachGesture(SnapshotPollLoop(state))
    }
}
