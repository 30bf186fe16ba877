/*
 * Builds the AI mechanic chat. The entry row takes photos and text and hands every action back
 * through callbacks. The conversation picks its view from the view model state: a retry on a
 * failed session request, a spinner while one is pending, otherwise the message list. While an
 * answer is awaited, the list shows a typing indicator. Once a delay set by the last message has
 * passed, it asks the caller to show a slow-response note. The caller owns the text, the photos,
 * the list state and that note's flag.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.PopupMenu
import com.jalrirel.android.componentlibrary.PopupMenuItem
import com.jalrirel.android.extensions.base64ToBitmap
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import com.jalrirel.android.repairtools.aimechanic.ui.pages.VehicleItem
import com.jalrirel.android.repairtools.aimechanic.ui.pages.addIcon
import com.jalrirel.android.repairtools.aimechanic.ui.pages.arrowUpwardIcon
import com.jalrirel.android.repairtools.aimechanic.ui.pages.errorIcon
import com.jalrirel.android.repairtools.aimechanic.ui.pages.slowResponseMessageDelay
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel
import com.jalrirel.android.vehicle.Vehicle
import kotlinx.coroutines.delay

/**
 * The chat's input: the attached photos (each removable), the photo menu (camera or gallery), and the
 * text field whose send button and keyboard action both send.
 */
@Composable
fun AiMechanicChatEntry(
    value: String,
    selectedBase64Images: List<String>,
    onValueChange: (String) -> Unit,
    onRemoveImageClick: (String) -> Unit,
    onCameraButtonClick: () -> Unit,
    onUploadButtonClick: () -> Unit,
    onSendButtonClick: () -> Unit,
    focusRequester: FocusRequester,
) {
    Column {
        Row(horizontalArrangement = Arrangement.spacedBy(Dimensions.SMALL_PADDING)) {
            // Each attached image is decoded from base64 into a bitmap on every recomposition of
            // this row.
            selectedBase64Images.forEach { image ->
                Box {
                    Image(image.base64ToBitmap().asImageBitmap(), null, Modifier.size(48.dp), contentScale = ContentScale.Crop)
                    // The remove button passes back the base64 string itself, so the caller
                    // identifies the image by its value.
                    IconButton(onClick = { onRemoveImageClick(image) }, modifier = Modifier.size(24.dp), content = errorIcon)
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The add button opens a two-item menu whose items call the camera or gallery
            // callbacks.
            PopupMenu(
                listOf(
                    PopupMenuItem(stringResource(R.string.take_photo), onCameraButtonClick, Icons.Default.PhotoCamera),
                    PopupMenuItem(stringResource(R.string.upload_photo), onUploadButtonClick, Icons.Default.PhotoLibrary),
                ),
                addIcon,
            )
            // Grows to at most 4 lines; the keyboard's Send action and the trailing arrow both
            // call onSendButtonClick.
            GenericTextField(
                text = value,
                hint = stringResource(R.string.ask_a_question),
                onValueChange = onValueChange,
                onSend = onSendButtonClick,
                focusRequester = focusRequester,
                imeAction = ImeAction.Send,
                maxLines = 4,
                trailingIcon = { IconButton(onClick = onSendButtonClick, content = arrowUpwardIcon) },
            )
        }
    }
}

/**
 * The chat itself: a wait while the session is requested, a retry when that failed, else the help card
 * for the vehicle, the messages, a typing indicator while an answer is awaited and, when it is slow, a
 * note. Each new message scrolls to the end.
 */
@Composable
fun AiMechanicConversation(
    state: AiMechanicViewModel.State,
    messages: List<AiMechanicSession.Message>,
    vehicle: Vehicle?,
    listState: LazyListState,
    hapticFeedback: HapticFeedback,
    paddingValues: PaddingValues,
    showSlowResponseMessage: Boolean,
    onShowSlowResponseMessageChange: (Boolean) -> Unit,
    onRetryRequestSession: () -> Unit,
) {
    // Session states come first: a failed request offers retry, while RequestingSession and Rest
    // show a centred spinner; every other state shows the chat.
    when (state) {
        AiMechanicViewModel.State.RequestingSessionFailed -> SessionRequestFailedView(onRetryRequestSession)
        AiMechanicViewModel.State.RequestingSession, AiMechanicViewModel.State.Rest ->
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        else -> {
            val lastMessage = messages.lastOrNull()
            // An answer counts as awaited while a message is posting, or when the last stored
            // message is the user's.
            val awaitingAnswer = state is AiMechanicViewModel.State.PostingChat || lastMessage?.isUserMessage == true
            // Keyed on the message count, so it runs when a message is added, not when the content
            // of an existing one changes.
            LaunchedEffect(messages.size) {
                if (messages.isNotEmpty()) {
                    // A new message, usually the answer, hides any slow-response note before
                    // scrolling.
                    onShowSlowResponseMessageChange(false)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    // Scrolls to item index messages.size, counted from the top of the list where
                    // VehicleItem's rows come first; with 3 messages that is index 3.
                    listState.animateScrollToItem(messages.size)
                }
            }
            // Restarting on a new last message or a change of awaitingAnswer cancels any pending
            // delay, so the note appears only if the wait outlasts the delay for the current
            // message.
            LaunchedEffect(lastMessage, awaitingAnswer) {
                if (awaitingAnswer && lastMessage != null) {
                    // The length of the wait comes from the last message via
                    // slowResponseMessageDelay.
                    delay(lastMessage.slowResponseMessageDelay())
                    onShowSlowResponseMessageChange(true)
                }
            }
            Column {
                ExperimentalBanner()
                LazyColumn(
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(Dimensions.STANDARD_PADDING),
                    contentPadding = PaddingValues(Dimensions.STANDARD_PADDING),
                ) {
                    // The vehicle's help rows sit above the messages, so they scroll away with the
                    // conversation.
                    VehicleItem(vehicle, state)
                    items(messages) { message -> MessageCard(messageItem = message) }
                    if (state is AiMechanicViewModel.State.PostingChat) {
                        // While posting, the outgoing text is shown as a temporary user message
                        // with id 0 and the current time, rebuilt on each recomposition, until it
                        // arrives in messages.
                        item { MessageCard(messageItem = AiMechanicSession.Message(0, state.newMessage, AiMechanicSession.Message.Role.USER, java.time.Instant.now())) }
                    }
                    // The typing indicator shows for the whole wait, including while the message
                    // is still posting.
                    if (awaitingAnswer) item { TypingAnimation() }
                    // The slow-note flag is owned by the caller and set only through
                    // onShowSlowResponseMessageChange.
                    if (showSlowResponseMessage) item { SlowResponseMessage() }
                }
            }
        }
    }
}
