/*
 * Restores a failed chat post into the inputs: for a PostingChatFailed state, its message replaces
 * the conversation text and its images are appended to any already held.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel

private fun applyChatFailure(
    state: AiMechanicViewModel.State,
    base64Images: SnapshotStateList<String>,
    conversation: MutableState<String>
) {
    if (state is AiMechanicViewModel.State.PostingChatFailed) {
        conversation.value = state.newMessage
        base64Images.addAll(state.images)
    }
}
