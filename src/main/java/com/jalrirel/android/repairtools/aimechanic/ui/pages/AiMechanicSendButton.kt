/*
 * Draws the round send button used as the trailing icon of the chat text field. It is a composable
 * function object built from the same shared text, image, message, scroll and focus state as the
 * page. A tap forwards all of that to sendMessage, just as the keyboard's done action does, so
 * both routes send in the same way.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import kotlinx.coroutines.CoroutineScope

/**
 * Only forwards its constructor values; the page builds a new instance each time its input layout
 * composes, so the values are always the page's current ones.
 */
internal class AiMechanicSendButton(
    private val conversation: MutableState<String>,
    private val localFocusManager: FocusManager,
    private val messages: List<AiMechanicSession.Message>,
    private val onPostMessage: (String, List<String>) -> Unit,
    private val onRequestSession: (String, List<String>) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val focusRequester: FocusRequester,
    private val base64Images: SnapshotStateList<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier.padding(end = 4.dp)) {
            // background is applied before size, so the green circle fills exactly the fixed 35dp
            // button.
            IconButton(
                onClick = {
                    sendMessage(
                        localFocusManager,
                        coroutineScope,
                        focusRequester,
                        conversation,
                        messages,
                        onPostMessage,
                        base64Images,
                        onRequestSession,
                        listState
                    )
                },
                modifier = Modifier
                    .background(Color(0xFF25AE4E), CircleShape)
                    .size(35.dp)
            ) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
            }
        }
    }
}
