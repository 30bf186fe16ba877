/*
 * Renders the AI mechanic chat screen from a view-model state and a set of callbacks. The draft
 * text and attached images are held locally and cleared after each send. Messages come from the
 * current session with blank ones dropped. The first send, made while no user message exists yet,
 * requests a session, and every later send posts to it. Outside preview the session's vehicle is
 * loaded from the repository. Helpers below build the assistant's opening help message, time the
 * slow-response notice and supply icon composables, one of them drawn from a vector built once and
 * cached.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.extensions.rememberImageCapture
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import com.jalrirel.android.repairtools.aimechanic.ui.AiMechanicEngagement
import com.jalrirel.android.repairtools.aimechanic.ui.components.AiMechanicChatEntry
import com.jalrirel.android.repairtools.aimechanic.ui.components.AiMechanicConversation
import com.jalrirel.android.repairtools.aimechanic.ui.components.ReportDialog
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.displayName
import java.time.Instant
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.AddIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete

@Composable
fun AiMechanicPage(
    state: AiMechanicViewModel.State,
    onEndChat: () -> Unit,
    onMechanicHotlineTapped: () -> Unit,
    onPostMessage: (String, List<String>) -> Unit,
    onRequestSession: (String?, List<String>) -> Unit,
    reportChatEngagement: (AiMechanicEngagement.ReportAIMechanicOption, String) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val localFocusManager = LocalFocusManager.current
    val hapticFeedback = LocalHapticFeedback.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The draft uses rememberSaveable, so it survives configuration changes and process
    // recreation. The dialog flag, the slow-response flag and the image list use plain remember
    // and reset in those cases.
    var conversation by rememberSaveable { mutableStateOf("") }

    // A missing session gives an empty list. Indices used for scrolling refer to this filtered
    // list, not to the session's raw messages.
    val messages = state.currentSession()?.messages?.filter { !it.message.isBlank() } ?: emptyList()

    var showSlowResponseMessage by remember { mutableStateOf(false) }
    var showReportDialog by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // A snapshot state list, so images added by the capture callback or removed from the chat
    // entry recompose the page.
    val base64Images = remember { mutableStateListOf<String>() }

    val imageCapture = rememberImageCapture(
        { base64Images.add(it) },
        context.getString(R.string.camera_permission_denied)
    )

    var selectedVehicle by remember { mutableStateOf<Vehicle?>(null) }

    // In preview no repository is resolved through DI and the vehicle stays null.
    if (PreviewMode.current) {
        selectedVehicle = null
    } else {
        val vehicleRepository: VehicleRepository by localDI().instance()
        val selectedVehicleId = state.currentSession()?.vehicleId
        // Keyed on the vehicle id, so the load runs again only when the session's vehicle changes,
        // and a pending load is cancelled when the key changes. A null id sets the vehicle back to
        // null.
        LaunchedEffect(selectedVehicleId) {
            selectedVehicle = selectedVehicleId?.let { vehicleRepository.getVehicleById(it).payloadIfSuccessful }
        }
    }

    // The first user message opens a session; later ones are posted to it.
    fun localPostMessage() {
        if (messages.any { it.isUserMessage }) {
            // toList copies the images before the clear below, so the callbacks keep what was
            // sent.
            onPostMessage(conversation, base64Images.toList())
        } else {
            onRequestSession(conversation, base64Images.toList())
        }
        conversation = ""
        base64Images.clear()
    }

    fun retryRequestSession() {
        // An empty draft is passed as null. Unlike localPostMessage, this leaves the draft and
        // images in place, so a retry can repeat the same request.
        onRequestSession(conversation.takeIf { it.isNotEmpty() }, base64Images)
    }

    fun submit() {
        // Images alone are never sent. With an empty draft, submit only moves focus to the input
        // field.
        if (conversation.isNotEmpty()) {
            localFocusManager.clearFocus()
            localPostMessage()
            coroutineScope.launch {
                if (messages.isNotEmpty()) {
                    // The index comes from messages as of this composition. The 10000 px offset
                    // scrolls past the start of that item toward its bottom.
                    listState.animateScrollToItem(messages.lastIndex, 10000)
                }
            }
        } else {
            focusRequester.requestFocus()
        }
    }

    fun takePhoto() {
        imageCapture.takePhoto()
    }

    fun uploadPhoto() {
        imageCapture.uploadPhoto()
    }

    // With enabled = false the system back gesture is not intercepted, so onEndChat is reached
    // only through the top bar.
    BackHandler(enabled = false, onBack = onEndChat)

    // Matches the page background to the system theme: black in dark mode, white otherwise.
    val backgroundColor = when (isSystemInDarkTheme()) {
        true -> Color.Black
        false -> Color.White
    }

    GenericScaffold(
        topBar = {
            AiMechanicTopBar(
                messages = messages,
                onEndChat = onEndChat,
                onMechanicHotlineTapped = onMechanicHotlineTapped,
                onReportTapped = { showReportDialog = true },
            )
        },
        bottomBar = {
            if (state !is AiMechanicViewModel.State.RequestingSessionFailed &&
                state !is AiMechanicViewModel.State.RequestingSession &&
                state !is AiMechanicViewModel.State.Rest)
                GenericBottomBar {
                    // Shown only when the state is none of RequestingSessionFailed,
                    // RequestingSession or Rest. Sending is routed through submit, and the send
                    // button does not call the callbacks directly.
                    AiMechanicChatEntry(
                        value = conversation,
                        selectedBase64Images = base64Images,
                        onValueChange = { text -> conversation = text },
                        onRemoveImageClick = { base64Images.remove(it) },
                        onCameraButtonClick = { takePhoto() },
                        onUploadButtonClick = { uploadPhoto() },
                        onSendButtonClick = { submit() },
                        focusRequester = focusRequester,
                    )
                }
        },
        backgroundColor = backgroundColor,
    ) { paddingValues ->
        AiMechanicConversation(
            state = state,
            messages = messages,
            vehicle = selectedVehicle,
            listState = listState,
            hapticFeedback = hapticFeedback,
            paddingValues = paddingValues,
            showSlowResponseMessage = showSlowResponseMessage,
            onShowSlowResponseMessageChange = { showSlowResponseMessage = it },
            onRetryRequestSession = { retryRequestSession() },
        )
    }

        // Always composed, with visibility driven by showReportDialog. The top bar's report tap
        // sets the flag and dismissing clears it.
        ReportDialog(
            showReportDialog,
            { showReportDialog = false },
            reportChatEngagement
        )
}

/**
 * Gives a negative result once the message is older than 10 s. A message created 12000 ms ago
 * yields -2000.
 */
internal fun AiMechanicSession.Message.slowResponseMessageDelay(): Long {
    // The result is 10 s minus the message's age. For a message created 3000 ms ago, the delay is
    // 7000 ms.
    return  createdAt.toEpochMilli() + 10000L - Instant.now().toEpochMilli()
}

/**
 * Builds the text in up to four parts. An opening line comes first. Next is a suggestion line,
 * where a scanned variant id takes priority over a vehicle, with a general fallback. After a blank
 * line comes either a chat-limit note naming the vehicle or general setup text. A code-focus line
 * is added only when a code id is given. Example: vehicle set, no scan id, code id 5 gives
 * opening, vehicle suggestions, blank line, vehicle limit note, then code focus.
 */
@Composable
internal fun helpText(
    vehicle: Vehicle?,
    scannedModelVariantId: Int?,
    selectedCodeId: Int?,
): AiMechanicSession.Message {
    var text = stringResource(R.string.help_text_initial) + "\n"
    text += when {
        scannedModelVariantId != null -> stringResource(R.string.help_text_suggestions_scan)
        vehicle != null -> stringResource(R.string.help_text_suggestions_vehicle)
        else -> stringResource(R.string.help_text_suggestions_all)
    }
    text += "\n\n"
    text += if (vehicle != null) {
        // The A/B flag picks the wording, and the same flag is read again for the code-focus line.
        when (useAiMechanicVariantA()) {
            true -> stringResource(R.string.help_text_chat_limited_variant_a, vehicle.displayName())
            false -> stringResource(R.string.help_text_chat_limited_variant_b, vehicle.displayName())
        }
    } else {
        stringResource(R.string.help_text_chat_setup_all)
    }
    if (selectedCodeId != null) text += "\n" + when (useAiMechanicVariantA()) {
        true -> stringResource(R.string.help_text_code_focus_variant_a)
        false -> stringResource(R.string.help_text_code_focus_variant_b)
    }

    // The message gets id 0, the assistant role and the current time on every call. Its
    // slowResponseMessageDelay therefore starts near 10000 ms.
    return AiMechanicSession.Message(0, text, AiMechanicSession.Message.Role.ASSISTANT, createdAt = Instant.now())
}

// Built once on first use, then reused.
private var _arrowUpward: ImageVector? = null

/**
 * Returns the cached vector after the first read. Only the first read pays for the builder.
 */
private val arrowUpward: ImageVector
    get() {
        if (_arrowUpward != null) {
            return _arrowUpward!!
        }
        _arrowUpward =
            ImageVector.Builder(
                name = "Filled.ArrowUpward",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            ).apply {
                // Icon applies its tint over this fill when drawn, so arrowUpwardIcon shows Color.LightGray.
                path(
                    fill = SolidColor(Color.Black),
                ) {
                    moveTo(4.0f, 12.0f)
                    lineToRelative(1.41f, 1.41f)
                    lineTo(11.0f, 7.83f)
                    // The shaft is 2 units wide, from x 11 to 13, and runs down to y 20. The wings
                    // meet at the tip (12, 4).
                    verticalLineTo(20.0f)
                    horizontalLineToRelative(2.0f)
                    verticalLineTo(7.83f)
                    lineToRelative(5.58f, 5.59f)
                    lineTo(20.0f, 12.0f)
                    lineToRelative(-8.0f, -8.0f)
                    lineToRelative(-8.0f, 8.0f)
                    close()
                }
            }.build()
        return _arrowUpward!!
    }

/**
 * Shows the Delete icon tinted red. A null content description leaves it out of accessibility
 * announcements.
 */
internal val errorIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = null,
        tint = Color(0xFFFF0033),
    )
}

internal val addIcon: @Composable () -> Unit = {
    AddIcon()
}

/**
 * Draws the same AddIcon as addIcon. The two differ only in name.
 */
internal val secondaryAddIcon: @Composable () -> Unit = {
    AddIcon()
}

/**
 * Reading arrowUpward here triggers the one-time vector build the first time this icon is
 * composed.
 */
internal val arrowUpwardIcon: @Composable () -> Unit = {
    Icon(
        imageVector = arrowUpward,
        contentDescription = null,
        tint = Color.LightGray,
    )
}
