/*
 * Renders the AI mechanic chat input area as a composable function object that gets every input
 * through its constructor. Each composition picks one of three layouts: a centred spinner while a
 * reply is awaited, an error row with a retry button when posting failed, or image previews above
 * the photo menu and text field. Typed text lives in the shared conversation state and picked
 * images in the shared base64Images list. The keyboard's done action and the send button both pass
 * this same state to sendMessage, and scrolling and focus go through the passed listState, focus
 * manager and focus requester.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.PopupMenu
import com.jalrirel.android.componentlibrary.PopupMenuItem
import com.jalrirel.android.componentlibrary.extensions.ImageCapture
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: conversation and base64Images are owned by the caller and read live
 * on recomposition, while state is a plain value, so showing a different chat status needs a new
 * instance from the caller.
 */
internal class AiMechanicPageContent(
    private val state: AiMechanicViewModel.State,
    private val messages: List<AiMechanicSession.Message>,
    private val onPostMessage: (String, List<String>) -> Unit,
    private val conversation: MutableState<String>,
    private val onRequestSession: (String, List<String>) -> Unit,
    private val base64Images: SnapshotStateList<String>,
    private val imageCapture: ImageCapture,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val localFocusManager: FocusManager,
    private val focusRequester: FocusRequester
) : @Composable () -> Unit {
    /**
     * The opt-in is needed because FlowRow belongs to the experimental layout API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke() {
        // navigationBarsPadding and imePadding keep the whole area above the system navigation bar
        // and the on-screen keyboard.
        Column(
            modifier = Modifier.navigationBarsPadding().imePadding()
        ) {
            // Branches are tried in order, and the first one covers both the PostingChat state and
            // a chat whose last message is from the user, so it takes precedence over
            // PostingChatFailed; an empty message list does not count as pending, because
            // lastOrNull gives null.
            when {
                // A reply is still pending: show only a progress indicator
                (state is AiMechanicViewModel.State.PostingChat) || (messages.lastOrNull()?.isUserMessage() == true) -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }

                (state is AiMechanicViewModel.State.PostingChatFailed) -> {
                    // The text has weight 1 and the button 0.8, so the message gets 1/1.8, about
                    // 56%, of the row width.
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.network_error),
                            modifier = Modifier.weight(1f)
                        )
                        // Retry receives the current messages, both callbacks and the shared image
                        // and text state; what gets resent is decided inside retry.
                        GenericButton(
                            modifier = Modifier.weight(0.8f),
                            text = stringResource(R.string.retry),
                            onClick = {
                                retry(messages, onPostMessage, base64Images, onRequestSession, conversation)
                            },
                            style = ButtonStyle.Destructive,
                            horizontalPadding = 0.dp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }

                else -> {
                    // screenWidthDp is already in dp, so thumbnail size follows the screen's width
                    // in dp rather than its pixel density.
                    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                    Column {
                        // Seven thumbnails fit across the screen width
                        val imageSize = screenWidth / 7 - Dimensions.SMALL_PADDING
                        // Each preview is imageSize across; for example, on a 420dp-wide screen
                        // that is 60dp minus SMALL_PADDING, so seven previews plus their spacing
                        // fill one row.
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(Dimensions.SMALL_PADDING),
                            verticalArrangement = Arrangement.Center,
                            content = AiMechanicImagePreviews(base64Images, imageSize)
                        )
                        // The spacer is added only when there are previews, so an empty FlowRow
                        // leaves no gap above the input row.
                        if (base64Images.isNotEmpty()) {
                            Spacer(modifier = Modifier.padding(Dimensions.SMALL_PADDING))
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The photo menu is offered only while fewer than five images are
                            // held; at five or more, the same icon shows a toast instead.
                            if (base64Images.size < 5) {
                                // Both menu items only delegate to imageCapture; nothing in this
                                // class adds to base64Images itself.
                                PopupMenu(
                                    items = listOf(
                                        PopupMenuItem(
                                            title = stringResource(R.string.take_photo),
                                            onClick = {
                                                imageCapture.takePhoto()
                                            },
                                            Icons.Default.PhotoCamera
                                        ),
                                        PopupMenuItem(
                                            title = stringResource(R.string.upload_photo),
                                            onClick = {
                                                imageCapture.uploadPhoto()
                                            },
                                            Icons.Default.PhotoLibrary
                                        )
                                    )
                                ) {
                                    Icon(Icons.Default.AddAPhoto, contentDescription = null)
                                }
                            } else {
                                // Reusing the same icon keeps the row layout unchanged once the
                                // limit is reached; a tap only shows a short toast.
                                IconButton(
                                    onClick = {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.maximum_photo_upload_reached),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                ) {
                                    Icon(Icons.Default.AddAPhoto, contentDescription = null)
                                }
                            }
                            Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
                            // Every keystroke writes straight into conversation, which both
                            // sendMessage routes read, so the field, the done action and the send
                            // button share one text. maxLines caps growth at four lines, and
                            // RoundedCornerShape(100) is a percentage, giving fully rounded ends.
                            GenericTextField(
                                value = conversation.value,
                                placeholder = stringResource(R.string.ask_a_question),
                                onValueChange = { conversation.value = it },
                                onKeyboardAction = {
                                    if (messages.isNotEmpty()) {
                                        // The keyboard action jumps to the newest message. It is
                                        // skipped for an empty list, where lastIndex would be -1.
                                        coroutineScope.launch {
                                            // scrollToItem is a suspend function, so it runs in
                                            // the passed coroutine scope rather than directly in
                                            // the callback.
                                            listState.scrollToItem(messages.lastIndex)
                                        }
                                    }
                                },
                                onDone = {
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
                                focusRequester = focusRequester,
                                maxLines = 4,
                                backgroundColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                                enabled = true,
                                trailingIcon = AiMechanicSendButton(
                                    conversation,
                                    localFocusManager,
                                    messages,
                                    onPostMessage,
                                    onRequestSession,
                                    coroutineScope,
                                    listState,
                                    focusRequester,
                                    base64Images
                                ),
                                shape = RoundedCornerShape(100)
                            )
                        }
                    }
                }
            }
        }
    }
}
