/*
 * Renders a form for booking a service appointment at a chosen shop. The user confirms a vehicle,
 * picks a time slot from a dialog, and enters a name and phone number before submitting.
 * SchedulePage keeps all form input in remembered Compose state, and it reads vehicles and slots
 * only from the Scheduling state its caller supplies; a NetworkError state replaces the form with
 * a retry card. Submission validates locally, then passes the slot time, first name, last name and
 * trimmed phone to the scheduledAppointment callback. EventHandling shows the resulting
 * ScheduleViewModel.Event as dialogs, and its retry button runs the same submit routine again.
 * Analytics calls go to Mixpanel, obtained through Kodein, and become no-ops in preview mode.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.jalrirel.android.componentlibrary.GenericTextField
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.LoadingDialog
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.extensions.isValidSimplePhoneNumber
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.findmechanic.internal.RepairPalFailureType
import com.jalrirel.android.findmechanic.internal.ScheduleViewModel
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.jalrirel.android.findmechanic.internal.isValidNameLength
import com.jalrirel.android.findmechanic.internal.repairPalSawSchedulePage
import com.jalrirel.android.findmechanic.internal.repairPalScheduleFailed
import com.jalrirel.android.findmechanic.internal.repairPalScheduled
import com.jalrirel.android.findmechanic.internal.repairPalSelectedDate
import com.jalrirel.android.findmechanic.internal.repairPalStartedSchedule
import com.jalrirel.android.findmechanic.internal.toFirstNameOrEmpty
import com.jalrirel.android.findmechanic.internal.toLastNameOrEmpty
import com.jalrirel.android.findmechanic.internal.toTrimmedPhoneNumber
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The page never books anything itself. It reports only through scheduledAppointment,
 * goToVehiclesPage, retry and onUserScheduled, and it redraws from whatever state and event values
 * the caller passes back in.
 */
@Composable
internal fun SchedulePage(
    state: ScheduleViewModel.State,
    event: ScheduleViewModel.Event?,
    shopListItem: ShopPickerViewModel.State.ShopsLoaded.ShopListItem,
    scheduledAppointment: (ZonedDateTime, String, String, String) -> Unit,
    retry: () -> Unit,
    allowVehicleSelection: Boolean,
    onUserScheduled: () -> Unit,
    clearEvent: () -> Unit,
    goToVehiclesPage: () -> Unit,
    selectedVehicleId: Int,
    shouldUseKm: Boolean,
    flow: EntryFlow,
) {
    //-------------Focus
    val focusRequester = remember { FocusRequester() }
    // Used to drop focus, which also hides the keyboard, when the user taps empty space or presses
    // done on the phone field.
    val localFocusManager = LocalFocusManager.current

    //-------------Back
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Needed because submit runs outside composition, where stringResource cannot be called, so
    // error texts are read with context.getString instead.
    val context = LocalContext.current

    //----------SubmitButtonForm
    var scheduledDateTime by remember { mutableStateOf<TimeSlot?>(null) }
    // Set to true by the select-date button, and by submit when no slot is chosen yet. It is
    // cleared by picking a slot, by closing the dialog, and at the start of every submit.
    var showDateTimeDialog by remember {
        mutableStateOf(false)
    }
    var name by remember {
        mutableStateOf(TextFieldValue(""))
    }
    var phone by remember {
        mutableStateOf(TextFieldValue(""))
    }
    // An empty string means no error; the text fields turn it into null so that no error line is
    // drawn.
    var nameError by remember {
        mutableStateOf("")
    }
    var phoneError by remember {
        mutableStateOf("")
    }

    // These are declared first and assigned in one branch, so the DI lookup is skipped in preview
    // mode while the rest of the page calls the same lambdas either way.
    val sawSchedulePageEvent: () -> Unit
    val selectedDateEvent: () -> Unit
    val startedScheduleEvent: () -> Unit
    if (previewMode.current) {
        sawSchedulePageEvent = {}
        selectedDateEvent = {}
        startedScheduleEvent = {}
    } else {
        val mixpanel: Mixpanel by localDI().instance()
        sawSchedulePageEvent = { mixpanel.repairPalSawSchedulePage(flow) }
        selectedDateEvent = { mixpanel.repairPalSelectedDate(flow) }
        startedScheduleEvent = { mixpanel.repairPalStartedSchedule(flow) }
    }

    // Keyed on Unit, so the page-viewed event fires once when the page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        sawSchedulePageEvent()
    }

    // A local function so that the bottom-bar button and the retry button in EventHandling share
    // the same validation and read the same current field values.
    fun submit() {
        // The dialog flag and both errors are reset first so that messages from an earlier attempt
        // disappear. Each failing check then sets one error and returns, so at most one message
        // shows at a time.
        showDateTimeDialog = false
        nameError = ""
        phoneError = ""

        // Only the first-name part of the entry is checked here; the last name gets a lenient
        // fallback further down.
        if (!name.text.toFirstNameOrEmpty().isValidNameLength()) {
            nameError = context.getString(R.string.repair_pal_schedule_form_error_name_too_short)
            return
        }

        if (!phone.text.isValidSimplePhoneNumber()) {
            phoneError = context.getString(R.string.repair_pal_schedule_form_error_invalid_number)
            return
        }

        // This checks the raw field text, not the trimmed number. A ten-character entry passes,
        // while an eleven-character entry gets this error even if the previous check accepted it.
        if (phone.text.length != 10) {
            phoneError = context.getString(R.string.repair_pal_schedule_form_error_phone_number)
            return
        }

        // Fires only after every field check has passed, so it counts attempts that actually reach
        // the scheduling call or the slot picker.
        startedScheduleEvent()

        // A missing or too short last name is replaced by a placeholder
        var lastName = name.text.toLastNameOrEmpty()
        if (!lastName.isValidNameLength()) {
            lastName = context.getString(R.string.unknown)
        }

        // Copied to a local val because a delegated state property cannot be smart-cast after a
        // null check.
        val slot = scheduledDateTime
        if (slot != null) {
            scheduledAppointment(
                slot.zonedDateTime,
                name.text.toFirstNameOrEmpty(),
                lastName,
                phone.text.toTrimmedPhoneNumber(),
            )
            return
        }

        // Reached when the fields are valid but no slot has been picked, so the user is sent to
        // the slot picker instead of submitting.
        showDateTimeDialog = true
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.schedule_service),
                onBackPressed = { onBackPressedDispatcher?.onBackPressed() },
            )
        },
        content = {
            Column {
                // weight(1f) gives the scrolling area all the height left over after the bottom
                // bar, which keeps the submit button pinned below the form.
                ScrollableColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .pointerInput(Unit) {
                            // A tap on the form that no child consumes clears focus.
                            detectTapGestures(onTap = { localFocusManager.clearFocus() })
                        },
                ) {
                    // Vehicles and slots below come only from the Scheduling state. Any other
                    // non-error state yields empty lists, so the vehicle card shows its fallback
                    // name and the dialog offers no slots.
                    if (state is ScheduleViewModel.State.NetworkError) {
                        NetworkErrorView(retry = retry)
                    } else {
                        VehicleSelection(
                            vehicleId = selectedVehicleId,
                            vehicles = (state as? ScheduleViewModel.State.Scheduling)?.vehicles.orEmpty(),
                            allowSelection = allowVehicleSelection,
                            onSelect = goToVehiclesPage,
                        )

                        Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                        // shouldUseKm is only passed on to ShopInfo together with the shop.
                        GenericCard { ShopInfo(shopListItem, shouldUseKm) }

                        Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                        // The suffix is a literal dash, an abbreviated weekday and month, the day,
                        // and a 12-hour time with its AM/PM marker, formatted in the device
                        // locale. It stays null until a slot is picked, so the button then shows
                        // only the plain prompt.
                        ScheduleButton(
                            onClick = {
                                showDateTimeDialog = true
                            },
                            dateSuffixText = scheduledDateTime?.zonedDateTime?.format(
                                DateTimeFormatter.ofPattern("'-' EEE, MMM d, h:mm a", Locale.getDefault())
                            ),
                        )

                        Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                        GenericCard {
                            GenericTextField(
                                hint = stringResource(R.string.repair_pal_name_label),
                                text = name,
                                onValueChange = {
                                    name = it
                                },
                                errorText = nameError.ifEmpty { null },
                            )

                            Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                            // The phone keyboard type only changes the on-screen keyboard; the
                            // field still accepts any text, which is why submit validates it.
                            GenericTextField(
                                modifier = Modifier.focusRequester(focusRequester),
                                hint = stringResource(R.string.repair_pal_phone_label),
                                text = phone,
                                onValueChange = {
                                    phone = it
                                },
                                errorText = phoneError.ifEmpty { null },
                                keyboardType = KeyboardType.Phone,
                                onDone = { localFocusManager.clearFocus() },
                            )
                        }

                        // Although it is declared inside the scrolling column, the dialog draws
                        // above the page.
                        if (showDateTimeDialog)
                            ScheduleDateTimeDialog(
                                slots = (state as? ScheduleViewModel.State.Scheduling)?.slots.orEmpty(),
                                onClose = { showDateTimeDialog = false },
                                onScheduleSelected = {
                                    showDateTimeDialog = false
                                    scheduledDateTime = it
                                    selectedDateEvent()
                                },
                            )
                    }
                }

                // The submit button appears only once a slot is chosen and both fields hold text,
                // so an empty field can never reach submit from this button.
                if (scheduledDateTime != null && name.text.isNotEmpty() && phone.text.isNotEmpty())
                    GenericBottomBar(modifier = Modifier.fillMaxWidth()) {
                        GenericButton(
                            text = stringResource(R.string.schedule_service),
                            onClick = { submit() },
                            style = ButtonStyle.Confirmation,
                        )
                    }
            }
        },
    )

    // Called after the scaffold so that event dialogs compose on top of the page. The retry action
    // is wrapped in a lambda so that it always calls the current submit.
    EventHandling(event, clearEvent, shopListItem, onUserScheduled, { submit() }, flow)
}

/**
 * The dialog for an event stays on screen for as long as the caller keeps passing that event.
 * Every dialog ignores outside dismiss requests, so its buttons are the only way out.
 */
@Composable
private fun EventHandling(
    event: ScheduleViewModel.Event?,
    clearEvent: () -> Unit,
    shopListItem: ShopPickerViewModel.State.ShopsLoaded.ShopListItem,
    onUserScheduled: () -> Unit,
    retrySubmit: () -> Unit,
    flow: EntryFlow,
) {
    val repairPalScheduledEvent: () -> Unit
    val repairPalScheduleFailedEvent: (RepairPalFailureType) -> Unit
    if (previewMode.current) {
        repairPalScheduledEvent = {}
        repairPalScheduleFailedEvent = {}
    } else {
        val mixpanel: Mixpanel by localDI().instance()
        repairPalScheduledEvent = { mixpanel.repairPalScheduled(flow) }
        repairPalScheduleFailedEvent = { mixpanel.repairPalScheduleFailed(flow, it) }
    }

    when (event) {

        ScheduleViewModel.Event.NetworkErrorWhileScheduling -> {
            // A LaunchedEffect inside a when branch starts when that branch enters composition.
            // The failure is therefore logged once each time this event arrives, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                repairPalScheduleFailedEvent(RepairPalFailureType.Slots)
            }

            // Retry reruns submit with the fields as they now stand and does not call clearEvent.
            // This dialog therefore stays until the caller supplies a different event.
            GenericDialog(
                title = { Text(stringResource(R.string.repair_pal_error_dialog_title)) },
                text = { Text(stringResource(R.string.repair_pal_error_dialog_description)) },
                onDismissRequest = { },
                dismissButton = {
                    DialogButton(
                        text = stringResource(R.string.dismiss),
                        onClick = clearEvent,
                        style = ButtonStyle.Neutral,
                    )
                },
                confirmButton = {
                    DialogButton(
                        text = stringResource(R.string.retry),
                        onClick = retrySubmit,
                        style = ButtonStyle.Destructive,
                    )
                },
            )
        }

        ScheduleViewModel.Event.RepairPalErrorWhileScheduling -> {
            LaunchedEffect(Unit) {
                repairPalScheduleFailedEvent(RepairPalFailureType.Slots)
            }

            // There is no confirm action here. Dismiss clears the event and leaves the form filled
            // in as it was.
            GenericDialog(
                title = { Text(stringResource(R.string.schedule_repairpal_error_dialog_title)) },
                text = {
                    Text(stringResource(R.string.schedule_repairpal_error_dialog_message, shopListItem.shop.name))
                },
                onDismissRequest = { },
                dismissButton = {
                    DialogButton(
                        text = stringResource(R.string.dismiss),
                        onClick = clearEvent,
                        style = ButtonStyle.Neutral,
                    )
                },
                confirmButton = { },
            )
        }

        ScheduleViewModel.Event.SuccessfullyScheduled -> {
            LaunchedEffect(Unit) {
                repairPalScheduledEvent()
            }

            // Dismiss here calls onUserScheduled instead of clearEvent, which hands control back
            // to the caller after a successful booking.
            GenericDialog(
                title = { Text(stringResource(R.string.success)) },
                text = { Text(stringResource(R.string.successfully_scheduled_service_pick_up_notification)) },
                onDismissRequest = { },
                dismissButton = {
                    DialogButton(
                        text = stringResource(R.string.dismiss),
                        onClick = onUserScheduled,
                        style = ButtonStyle.Neutral,
                    )
                },
                confirmButton = { },
            )
        }

        // The loading dialog has no buttons, so it stays until the caller passes a different
        // event.
        ScheduleViewModel.Event.Loading ->
            LoadingDialog()

        null -> {}
    }
}

@Composable
private fun VehicleSelection(
    vehicleId: Int,
    vehicles: List<Vehicle>,
    allowSelection: Boolean,
    onSelect: () -> Unit,
) {
    // Matches on vehicleId. An unknown id or an empty list falls back to the no-vehicle text.
    val vehicleName = vehicles.firstOrNull { it.vehicleId == vehicleId }?.displayName()
        ?: stringResource(R.string.no_vehicle_selected)

    val title = when {
        allowSelection -> stringResource(R.string.confirm_your_vehicle)
        else -> stringResource(R.string.your_vehicle)
    }

    // Only the selectable card gets a trailing arrow, an onClick and the tap-to-change subtitle;
    // tapping the fixed card does nothing.
    if (allowSelection) {
        GenericListCard(
            title = title,
            tileInfoList = listOf(
                GenericListCardTileInfo(
                    title = vehicleName,
                    subtitle = stringResource(R.string.tap_to_select_another_vehicle),
                    leading = { Icon(Icons.Filled.Build, contentDescription = null) },
                    trailing = {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                    },
                    onClick = onSelect,
                )
            ),
        )

    } else {
        GenericListCard(
            title = title,
            tileInfoList = listOf(
                GenericListCardTileInfo(
                    title = vehicleName,
                    subtitle = stringResource(R.string.schedule_service),
                    leading = { Icon(Icons.Filled.Build, contentDescription = null) },
                    trailing = { },
                )
            ),
        )
    }
}

@Composable
private fun NetworkErrorView(retry: () -> Unit) {
    // Takes the place of the whole form, so no vehicle, shop or input fields are shown until a
    // retry leads the caller to a different state.
    GenericCard {
        Column(
            modifier = Modifier
                .padding(Dimensions.LARGE_PADDING)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.network_error_message),
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(Dimensions.LARGE_PADDING))

            GenericButton(
                text = stringResource(R.string.retry),
                onClick = retry,
                style = ButtonStyle.Destructive,
            )
        }
    }
}

/** Opens the slot picker; once a slot is picked its date follows the label. */
@Composable
private fun ScheduleButton(onClick: () -> Unit, dateSuffixText: String?) =
    GenericButton(
        modifier = Modifier.padding(vertical = Dimensions.STANDARD_PADDING),
        text = listOfNotNull(stringResource(R.string.repair_pal_schedule_select_date), dateSuffixText).joinToString(" "),
        onClick = onClick,
        style = ButtonStyle.Confirmation,
    )

/** The shop's open appointment slots, one button each; picking one closes the dialog. */
@Composable
private fun ScheduleDateTimeDialog(
    slots: List<ZonedDateTime>,
    onClose: () -> Unit,
    onScheduleSelected: (TimeSlot) -> Unit,
) = GenericDialog(
    title = { Text(stringResource(R.string.repair_pal_schedule_select_date)) },
    text = {
        Column {
            // Each time is wrapped in a TimeSlot whose toString supplies the button label. The
            // same object is handed back on click, so the page stores exactly the slot that was
            // shown, and the buttons keep the order of the list.
            slots.map(::TimeSlot).forEach { slot ->
                DialogButton(text = slot.toString(), onClick = { onScheduleSelected(slot) }, style = ButtonStyle.Neutral)
            }
        }
    },
    onDismissRequest = onClose,
    confirmButton = { DialogButton(text = stringResource(R.string.dismiss), onClick = onClose, style = ButtonStyle.Neutral) },
)
