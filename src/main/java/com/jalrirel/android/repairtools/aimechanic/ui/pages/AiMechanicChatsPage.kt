/*
 * Renders the AI mechanic chat list as a scaffold whose body follows the view model's chats state:
 * a loading card, a retry view, or a lazy list of chat rows. The page holds no state of its own.
 * It passes taps, retry and back to its callbacks, and it reports once that it was shown.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.repairtools.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.LaunchedEffect
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.aiMechanicTitle
import com.jalrirel.android.repairtools.aimechanic.ui.components.SessionRequestFailedView
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel

/**
 * Leading image for every chat row, fixed at 40dp and scaled to fit. It has no content
 * description, so screen readers skip it.
 */
internal val aiMechanicIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ai_mechanic_icon),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        contentScale = ContentScale.Fit,
    )
}

/**
 * Added as the first lazy item, so the header scrolls along with the chat rows.
 */
internal val messagesHeader: @Composable LazyItemScope.() -> Unit = {
    GenericCardHeader(stringResource(R.string.messages), Modifier.padding(horizontal = Dimensions.STANDARD_PADDING))
}

/**
 * Passed as the whole content of a Column in the loading branch, which is why it has a ColumnScope
 * receiver.
 */
internal val loadingPreviousChatsCard: @Composable ColumnScope.() -> Unit = {
    LoadingCard(
        text = stringResource(R.string.loading_previous_chats),
    )
}

/**
 * The user's past chats, newest first (as the view model sorts them), each opening its chat; the bottom
 * button starts a new one (a null session id). A failed load offers a retry.
 */
@Composable
fun AiMechanicChatsPage(
    chatsState: AiMechanicViewModel.ChatsState,
    onChatTapped: (Int?) -> Unit,
    onRetry: () -> Unit,
    onViewed: () -> Unit,
    onBack: () -> Unit,
) {
    // Keyed on Unit, so onViewed fires once when the page enters composition and not again when
    // chatsState changes.
    LaunchedEffect(Unit) { onViewed() }
    GenericScaffold(
        topBar = { GenericTopBar(title = aiMechanicTitle, onBackPressed = onBack) },
        bottomBar = {
            GenericBottomBar {
                GenericButton(text = stringResource(R.string.start_new_chat), onClick = { onChatTapped(null) }, style = ButtonStyle.Confirmation)
            }
        },
    ) {
        when (chatsState) {
            // Rest is handled the same as Loading, so the loading card shows even before any
            // request has started.
            AiMechanicViewModel.ChatsState.Rest, AiMechanicViewModel.ChatsState.Loading -> Column(content = loadingPreviousChatsCard)
            AiMechanicViewModel.ChatsState.Failed -> SessionRequestFailedView(onRetry)
            is AiMechanicViewModel.ChatsState.Loaded -> LazyColumn {
                item(content = messagesHeader)
                // The title falls back from subject to preview to empty text. An unread chat shows
                // the unread label in place of its preview. Example: subject null, preview "Brakes
                // squeak" and unread give the title "Brakes squeak" and the unread label as
                // subtitle.
                items(chatsState.chats) { chat ->
                    GenericListItem(
                        GenericListCardTileInfo(
                            title = chat.subjectText ?: chat.previewText.orEmpty(),
                            subtitle = if (chat.isUnread) stringResource(R.string.unread) else chat.previewText,
                            leading = aiMechanicIcon,
                            onClick = { onChatTapped(chat.id) },
                        ),
                        Modifier.padding(horizontal = Dimensions.STANDARD_PADDING),
                    )
                }
            }
        }
    }
}
