/*
 * Gives submit a second no-argument function object, taking the same nine inputs as SubmitAction,
 * so any callback slot of type () -> Unit can trigger a submission.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import kotlinx.coroutines.CoroutineScope

/**
 * Each constructor value is stored unchanged, so a later invoke can only use a different messages
 * list or callbacks if a new instance is built.
 */
private class SubmitFromKeyboardAction(
    private val localFocusManager: FocusManager,
    private val coroutineScope: CoroutineScope,
    private val focusRequester: FocusRequester,
    private val conversation: MutableState<String>,
    private val messages: List<AiMechanicSession.Message>,
    private val onPostMessage: (AiMechanicSession.Message, String?) -> Unit,
    private val base64Images: SnapshotStateList<String>,
    private val onRequestSession: (ArrayList<String?>, List<AiMechanicSession.Message>?) -> Unit,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // Same call as in SubmitAction, argument for argument; any change to submit's parameters
        // must be made in both classes.
        submit(
            localFocusManager = localFocusManager,
            coroutineScope = coroutineScope,
            focusRequester = focusRequester,
            conversation = conversation,
            messages = messages,
            onPostMessage = onPostMessage,
            base64Images = base64Images,
            onRequestSession = onRequestSession,
            listState = listState,
        )
    }
}
