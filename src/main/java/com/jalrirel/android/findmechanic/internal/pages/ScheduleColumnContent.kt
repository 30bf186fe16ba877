/*
 * Builds the body of the appointment scheduling page as a column of cards from a schedule state.
 * ScheduleColumnContent takes the state, its callbacks and MutableState holders that its caller
 * also keeps. Invoked inside a ColumnScope, it shows a loading card or a network error view with
 * retry. For the scheduling state it shows the shop location, vehicle selection, contact
 * information and date/time cards. Picking a time slot in the dialog reports the event and stores
 * the slot in the shared holder.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.findmechanic.internal.ScheduleViewModel.State
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel.State.ShopsLoaded.ShopListItem

/**
 * The form values (name, phone, their errors, the chosen slot and the dialog flag) live in holders
 * owned by the caller, so values written here are visible to anything else holding the same
 * objects.
 */
internal class ScheduleColumnContent(
    private val state: State,
    private val retry: () -> Unit,
    private val selectedVehicleId: Int,
    private val allowVehicleSelection: Boolean,
    private val goToVehiclesPage: () -> Unit,
    private val selectedDateEvent: () -> Unit,
    private val nameDelegate: MutableState<String>,
    private val phoneDelegate: MutableState<String>,
    private val shopListItem: ShopListItem,
    private val shouldUseKm: Boolean,
    private val localFocusManager: FocusManager,
    private val focusRequester: FocusRequester,
    private val nameErrorDelegate: MutableState<String?>,
    private val phoneErrorDelegate: MutableState<String?>,
    private val scheduledDateTimeDelegate: MutableState<TimeSlot?>,
    private val showDateTimeDialogDelegate: MutableState<Boolean>,
) {

    /**
     * Returns early for Loading and NetworkError, so the scheduling cards and the dialog are
     * composed only when state is Scheduling.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        if (state is State.Loading) {
            LoadingCard()
            return
        }
        if (state is State.NetworkError) {
            NetworkErrorView(retry = retry)
            return
        }
        // Any other state subtype ends composition with NoWhenBranchMatchedException. Past this
        // line, the smart cast lets state.name, vehicles and slots be read.
        if (state !is State.Scheduling) throw NoWhenBranchMatchedException()

        // Keyed on Unit, this seeding runs once when this point first enters composition. It
        // copies the loaded name and phone into the holders, with null becoming an empty string.
        // Later recompositions do not overwrite what the user typed.
        LaunchedEffect(Unit) {
            nameDelegate.value = state.name.orEmpty()
            phoneDelegate.value = state.phone.orEmpty()
        }

        GenericListCard(
            title = stringResource(R.string.repair_pal_schedule_location),
            emptySlotContent = {
                ScheduleLocationContent(
                    shopListItem = shopListItem,
                    shouldUseKm = shouldUseKm,
                )
            },
        )

        Spacer(modifier = Modifier.size(Dimensions.spacing200))

        VehicleSelection(
            selectedVehicleId = selectedVehicleId,
            vehicles = state.vehicles,
            allowVehicleSelection = allowVehicleSelection,
            goToVehiclesPage = goToVehiclesPage,
        )

        Spacer(modifier = Modifier.size(Dimensions.spacing200))

        GenericListCard(
            title = stringResource(R.string.information),
            emptySlotContent = {
                ScheduleInformationContent(
                    localFocusManager = localFocusManager,
                    focusRequester = focusRequester,
                    nameDelegate = nameDelegate,
                    nameErrorDelegate = nameErrorDelegate,
                    phoneDelegate = phoneDelegate,
                    phoneErrorDelegate = phoneErrorDelegate,
                )
            },
        )

        Spacer(modifier = Modifier.size(Dimensions.spacing200))

        // Only one of items and emptySlotContent is filled. With a slot chosen, listOfNotNull
        // yields a single tile showing it and the empty content is null. With none, the list is
        // empty and the prompt content is shown.
        GenericListCard(
            title = stringResource(R.string.date_time),
            items = listOfNotNull(
                scheduledDateTimeDelegate.value?.let {
                    GenericListCardTileInfo(
                        title = it.toString(),
                        subtitle = stringResource(R.string.tap_to_change),
                        leadingContent = { ScheduleDateTimeLeadingIcon() },
                        trailingContent = { ScheduleDateTimeTrailingIcon() },
                        onClick = remember { { showDateTimeDialogDelegate.value = true } },
                    )
                }
            ),
            emptySlotContent = if (scheduledDateTimeDelegate.value == null) {
                { ScheduleDateTimeContent(showDialogDelegate = showDateTimeDialogDelegate) }
            } else {
                null
            },
        )

        // The dialog stays in composition while the flag is true, and dismissing it clears the
        // flag.
        if (showDateTimeDialogDelegate.value) {
            GenericListPickerDialog(
                dismissAction = remember { { showDateTimeDialogDelegate.value = false } },
                title = stringResource(R.string.repair_pal_schedule_select_date),
                pickerMode = PickerMode.SingleMode(
                    onSlotSelected = remember(selectedDateEvent) {
                        { timeSlot: TimeSlot -> selectTimeSlot(selectedDateEvent, scheduledDateTimeDelegate, timeSlot) }
                    },
                    selectedSlot = scheduledDateTimeDelegate.value,
                ),
                slots = state.slots.map { TimeSlot(it) },
            )
        }

    }

    companion object {
        private fun selectTimeSlot(
            selectedDateEvent: () -> Unit,
            scheduledDateTimeDelegate: MutableState<TimeSlot?>,
            timeSlot: TimeSlot,
        ) {
            // The event callback runs before the slot is stored, so it fires on every pick,
            // including re-picking the same slot.
            selectedDateEvent()
            scheduledDateTimeDelegate.value = timeSlot
        }
    }

}
