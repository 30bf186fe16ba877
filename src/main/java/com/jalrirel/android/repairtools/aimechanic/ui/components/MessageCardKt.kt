/*
 * Renders one chat message as a bubble, with any image attachments in a two-column grid above it.
 * MessageCard draws the attachments through MessageDocumentsView first, then a card whose fill,
 * text color and squared corner depend on the message's role and sender. Both the grid and the
 * card are sized to 80% of the current screen width, so they line up. User messages align to the
 * end edge and all others to the start.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.render.MarkdownRenderer
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.Shape

@Composable
fun MessageCard(modifier: Modifier = Modifier, messageItem: AiMechanicSession.Message) {
    // screenWidthDp is already in dp, so a 400dp-wide screen gives a 320dp card.
    val dpScreenWidth= LocalConfiguration.current.screenWidthDp.toFloat()
    val cardModifier = Modifier.width(0.80f * dpScreenWidth.dp)
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = if (messageItem.isUserMessage) Alignment.End else Alignment.Start
    ) {
        // The gap below depends on the whole documents list being non-empty, including entries
        // that are not images and so are not drawn above.
        MessageDocumentsView(messageItem)
        if (!messageItem.documents.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
        }
        Card(
            modifier = cardModifier,
            shape = cardShapeFor(messageItem),
            colors = CardDefaults.cardColors(
                containerColor =
                when (messageItem.role) {
                    // The when is exhaustive over Role, so adding a role needs a branch here and
                    // in the text-color choice below.
                    AiMechanicSession.Message.Role.ASSISTANT -> MaterialTheme.colorScheme.background
                    AiMechanicSession.Message.Role.USER -> Color(0xFF25AE4E)
                    AiMechanicSession.Message.Role.SYSTEM -> Color(0xFF879299)
                }
            )
        ) {
            // Padding comes before wrapContentSize, so the text is inset from the card edges while
            // the text itself only takes its natural size.
            val textModifier = Modifier
                .padding(horizontal = Dimensions.LARGE_PADDING, vertical = Dimensions.STANDARD_PADDING)
                .wrapContentSize()
            // The text color contrasts with the card fill: onSurface on the theme background for
            // the assistant, and white on the fixed green and grey fills.
            MarkdownRenderer.renderMarkdown(messageItem.message,
                modifier = textModifier,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = when (messageItem.role) {
                        AiMechanicSession.Message.Role.ASSISTANT -> MaterialTheme.colorScheme.onSurface
                        AiMechanicSession.Message.Role.USER -> Color.White
                        AiMechanicSession.Message.Role.SYSTEM -> Color.White
                    }
                )
            )
        }
    }
}

@Composable
private fun MessageDocumentsView(messageItem: AiMechanicSession.Message) {
    val dpScreenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // Null documents are treated as empty, which leaves the FlowRow with no children.
    val docs =  messageItem.documents ?: emptyList()
    val images = docs.filter {
        it.mimeType == AiMechanicSession.Message.MessageDocument.MimeType.IMAGE
    }
    // With 3 images the list is odd and has more than one entry, so the image at index 2 gets a
    // spacer. A single image gets none and fills the row.
    val oddSizedDocList = images.count() % 2 != 0
    val moreThanOneDoc = images.count() > 1
    val rowModifier = Modifier.width(0.80f * dpScreenWidth.dp)
    FlowRow(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.SMALL_PADDING),
        verticalArrangement = Arrangement.spacedBy(Dimensions.SMALL_PADDING),
        maxItemsInEachRow = 2
    ) {
        // This filter yields the same sequence as images, so each index matches images.lastIndex.
        docs.filter {
            it.mimeType == AiMechanicSession.Message.MessageDocument.MimeType.IMAGE
        }.forEachIndexed { index, doc ->
            // The last image of an odd-sized list gets a spacer so it keeps half the row width
            val needSpacer =  oddSizedDocList && moreThanOneDoc && images.lastIndex == index
            // The spacer goes before the image for user messages and after it otherwise, which
            // pushes a lone last image toward the bubble's side.
            if (needSpacer && messageItem.isUserMessage) {
                Spacer(modifier = Modifier.weight(1f, fill = true))
            }

            // The later size(500) call replaces size(100), so images are requested at 500.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(doc.url).size(100)
                    .size(500)
                    .build()
            )
            val imageModifier = Modifier
                .background(MaterialTheme.colorScheme.background, shape = RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .height(if (docs.size == 1) 200.dp else 100.dp)
            Image(
                modifier = imageModifier.weight(1f, fill = true),
                contentScale = ContentScale.Crop,
                painter = painter, contentDescription = null
            )

            if (needSpacer && !messageItem.isUserMessage) {
                Spacer(modifier = Modifier.weight(1f, fill = true))
            }
        }
    }
}

/**
 * The squared bottom corner sits on the side the message is aligned to: bottom-end for the user
 * and bottom-start for everyone else.
 */
@Composable
fun cardShapeFor(message: AiMechanicSession.Message): Shape {
    return if (message.isUserMessage) {
        RoundedCornerShape(16.dp).copy(bottomEnd = CornerSize(0.dp))
    } else {
        RoundedCornerShape(16.dp).copy(bottomStart = CornerSize(0.dp))
    }
}
