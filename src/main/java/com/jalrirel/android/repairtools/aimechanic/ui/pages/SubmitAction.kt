/*
 * Packs the nine inputs that submit needs into one no-argument function object, so a UI callback
 * can trigger a submission without repeating the argument list.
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
 * Holds references, not copies: messages stays the list given at construction, while the focus,
 * coroutine, state and scroll objects are shared with whoever built this instance.
 */
private class SubmitAction(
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
        // Arguments are passed on by name and unchanged. SubmitFromKeyboardAction makes the same
        // call, so the two actions differ only in type.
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
