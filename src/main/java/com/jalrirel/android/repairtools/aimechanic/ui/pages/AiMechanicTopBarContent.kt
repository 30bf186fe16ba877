/*
 * Builds the chat top bar: pressing back ends the chat, and the action list holds up to two icons
 * that show depending on the conversation and the region.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Report
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.componentlibrary.aiMechanicTitle
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession

/**
 * Report visibility is worked out again from messages on each recomposition, so the icon shows as
 * soon as the list passed in holds a user message.
 */
@Composable
fun AiMechanicTopBar(
    messages: List<AiMechanicSession.Message>,
    onEndChat: () -> Unit,
    onMechanicHotlineTapped: () -> Unit,
    onReportTapped: () -> Unit,
) {
    // listOfNotNull drops each button whose takeIf gave null, and the order stays report, then
    // hotline. For example, with no user messages and isNorthAmerica() true, only the hotline icon
    // shows; if both checks fail, the actions list is empty.
    GenericTopBar(
        title = aiMechanicTitle,
        onBackPressed = onEndChat,
        actions = listOfNotNull(
            // Reporting is only offered once the user has sent a message.
            TopBarActionIconButton(
                onClick = onReportTapped,
                imageVector = Icons.Default.Report,
                modifier = Modifier.size(30.dp),
                color = Color(0xFF25AE4E),
            ).takeIf { messages.any { it.isUserMessage } },
            TopBarActionIconButton(
                onClick = onMechanicHotlineTapped,
                imageVector = ImageVector.vectorResource(id = R.drawable.fmh_icon),
                color = Color(0xFF25AE4E),
            ).takeIf { isNorthAmerica() }
        ),
    )
}
