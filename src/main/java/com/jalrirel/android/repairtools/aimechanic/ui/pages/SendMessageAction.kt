/*
 * Wraps the call to localPostMessage in a named function object, so the UI can pass it as a plain
 * no-argument callback.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession

/**
 * Captures all five inputs when built. messages stays fixed for this instance, while conversation
 * and base64Images are passed on as the same state holders, so the callee gets their contents as
 * they are when invoked.
 */
private class SendMessageAction(
    private val messages: List<AiMechanicSession.Message>,
    private val onPostMessage: (AiMechanicSession.Message, String?) -> Unit,
    private val base64Images: SnapshotStateList<String>,
    private val onRequestSession: (ArrayList<String?>, List<AiMechanicSession.Message>?) -> Unit,
    private val conversation: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        localPostMessage(
            messages = messages,
            onPostMessage = onPostMessage,
            base64Images = base64Images,
            onRequestSession = onRequestSession,
            conversation = conversation,
        )
    }
}
