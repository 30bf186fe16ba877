/*
 * Shows a full-height modal bottom sheet for picking one of the user's vehicles, with two screens:
 * a list of vehicles and an action menu for one vehicle. VehiclePickerSheet owns the sheet state,
 * a coroutine scope and the vehicle being edited; while that vehicle is null the list shows,
 * otherwise the menu for it. Add, select, edit and delete all go through dismiss, which hides the
 * sheet, pops the back stack once it is hidden, and only then runs the caller's callback. Copying
 * a VIN and opening or closing the menu keep the sheet open. The list screen draws an error with
 * retry, a spinner, or the vehicle rows, depending on the view model's state.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.FIXDTheme
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.utils.AndroidClipboardUtil
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.displayName
import kotlinx.coroutines.launch

/**
 * Hosts the sheet and routes every child action through the local helpers below, so the caller's
 * callbacks run only after the sheet has been hidden.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun VehiclePickerSheet(
    navController: NavController,
    state: VehiclePickerViewModel.State,
    addVehicle: () -> Unit,
    retryVehicleLoad: () -> Unit,
    editVehicle: (Vehicle) -> Unit,
    selectVehicle: (Vehicle) -> Unit,
    deleteVehicle: (Vehicle) -> Unit,
    selectedKeys: VehicleKeys?
) {
    val context = LocalContext.current
    // Skipping the partially expanded state makes the sheet open at full height, and hide goes
    // straight to hidden with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Null shows the vehicle list; a vehicle shows its action menu. It is set from a row's menu
    // button and cleared by the menu's close button.
    var editingVehicle by remember { mutableStateOf<Vehicle?>(null) }

    // The callback is attached with invokeOnCompletion, so it runs once the hide coroutine
    // finishes, whether it completes or is cancelled. The default empty lambda is used when the
    // user swipes the sheet away or taps outside it.
    fun dismiss(onDismiss: () -> Unit = {}) {
        scope
            .launch { sheetState.hide() }
            .invokeOnCompletion {
                // Pops the sheet's route only if the sheet really ended up hidden. If hiding was
                // interrupted and the sheet is still visible, the route stays, but onDismiss below
                // still runs.
                if (!sheetState.isVisible) {
                    navController.popBackStack()
                }
                onDismiss()
            }
    }

    fun copyButtonPressed(vehicle: Vehicle) {
        // Copying the VIN does not dismiss, so the user stays on the action menu.
        AndroidClipboardUtil.copyStringToClipboard(context, vehicle.vin)
        Toast.makeText(context, "Copied VIN", Toast.LENGTH_SHORT).show()
    }

    fun localAddVehicle() {
        // The caller's addVehicle is passed directly as the after-hide callback.
        dismiss(addVehicle)
    }

    fun localEditVehicle(vehicle: Vehicle) {
        dismiss { editVehicle(vehicle) }
    }

    fun localDeleteVehicle(vehicle: Vehicle) {
        dismiss { deleteVehicle(vehicle) }
    }

    fun localSelectVehicle(vehicle: Vehicle) {
        dismiss { selectVehicle(vehicle) }
    }

    // This only changes local state, so AnimatedContent swaps to the action menu without hiding
    // the sheet.
    fun localSelectVehicleToEdit(vehicle: Vehicle) {
        editingVehicle = vehicle
    }

    FIXDTheme {
        // onDismissRequest passes no callback, so a swipe-down or outside tap only hides the sheet
        // and pops the route.
        ModalBottomSheet(
            onDismissRequest = { dismiss() },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background,
            contentWindowInsets = { WindowInsets.statusBars }
        ) {
            Column {
                // The animation is keyed on editingVehicle. The content reads the lambda's own
                // value rather than the outer variable, so outgoing content keeps drawing its own
                // screen during the transition. also returns the non-null vehicle, so the elvis
                // branch runs only when the value is null.
                AnimatedContent(editingVehicle, label = "") { animatedVehicleToEdit ->
                    animatedVehicleToEdit?.also { vehicle ->
                        EditingVehicleView(
                            vehicle,
                            onEdit = ::localEditVehicle,
                            onCopy = ::copyButtonPressed,
                            onClose = { editingVehicle = null },
                            onDelete = ::localDeleteVehicle
                        )
                    } ?: VehiclesListView(
                        state,
                        selectedKeys = selectedKeys,
                        onAddVehicle = ::localAddVehicle,
                        selectVehicleToEdit = ::localSelectVehicleToEdit,
                        selectVehicle = ::localSelectVehicle,
                        retryVehicleLoad = retryVehicleLoad
                    )
                }
                // contentWindowInsets only reserves the status bar, so this spacer adds bottom
                // space equal to the navigation bar inset.
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }
    }
}

/**
 * A header with a title and an add button, then content that animates between the loading, error
 * and list states.
 */
@Composable
private fun VehiclesListView(
    state: VehiclePickerViewModel.State,
    selectedKeys: VehicleKeys?,
    onAddVehicle: () -> Unit,
    selectVehicleToEdit: (Vehicle) -> Unit,
    selectVehicle: (Vehicle) -> Unit,
    retryVehicleLoad: () -> Unit,
) {
    Column {
        // With Center alignment the title sits at the middle of the full width, and the add button
        // is drawn over the same box at the end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.STANDARD_PADDING),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.changeVehicle),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            IconButton(
                onClick = onAddVehicle,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        // Animates whenever state changes, for example from LoadingVehicleList to
        // VehicleSelectionList. Each state's content scrolls vertically on its own remembered
        // scroll state.
        AnimatedContent(state, label = "") { animatedState ->
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                when (animatedState) {
                    VehiclePickerViewModel.State.ErrorLoadingVehicleList -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Dimensions.LARGE_PADDING),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.errorLoadingVehicles),
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                            // Retry calls retryVehicleLoad directly and keeps the sheet open, so
                            // the new state animates in here.
                            GenericButton(
                                text = stringResource(R.string.tryAgain),
                                onClick = retryVehicleLoad,
                                style = ButtonStyle.Destructive
                            )
                        }
                    }

                    // Uses three times the large padding on every side to give the spinner a
                    // fixed, roomy area.
                    VehiclePickerViewModel.State.LoadingVehicleList -> Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimensions.LARGE_PADDING * 3),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = Color(0xFF25AE4E))
                    }

                    is VehiclePickerViewModel.State.VehicleSelectionList -> {
                        GenericHorizontalDivider()
                        animatedState.vehicles.forEachIndexed { idx, vehicle ->
                            Column {
                                // The null check keeps a vehicle whose vehicleId is null from
                                // matching a missing selection. If selectedKeys or its vehicleId
                                // is null, no row is highlighted.
                                val isSelected =
                                    selectedKeys?.vehicleId != null && vehicle.vehicleId == selectedKeys.vehicleId
                                val backgroundColor = when (isSelected) {
                                    true -> MaterialTheme.colorScheme.primaryContainer
                                    false -> MaterialTheme.colorScheme.surface
                                }
                                // Tapping the row selects the vehicle and dismisses the sheet. The
                                // trailing button opens that vehicle's action menu instead.
                                GenericListItem(
                                    GenericListCardTileInfo(
                                        title = vehicle.displayName(),
                                        subtitle = vehicle.vin,
                                        leading = {
                                            Icon(imageVector = Icons.Default.Build, contentDescription = null)
                                        },
                                        trailing = {
                                            IconButton(onClick = { selectVehicleToEdit(vehicle) }) {
                                                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                                            }
                                        },
                                        onClick = { selectVehicle(vehicle) }
                                    ),
                                    containerColor = backgroundColor
                                )
                                // Draws dividers only between rows. With three vehicles, indexes 0
                                // and 1 get one and index 2 does not. An empty list draws just the
                                // top divider and the bottom spacer.
                                if ((idx != (animatedState.vehicles.count() - 1))) {
                                    GenericHorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                                }
                            }
                        }
                        // Adds navigation-bar-height space at the end of the scrolling list, after
                        // the last row.
                        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
                    }
                }
            }
        }
    }
}

/**
 * The action menu for one vehicle: close, copy VIN, edit and delete. Each button passes the
 * vehicle back and leaves it to the caller whether the sheet is dismissed.
 */
@Composable
private fun EditingVehicleView(
    vehicle: Vehicle,
    onEdit: (Vehicle) -> Unit,
    onCopy: (Vehicle) -> Unit,
    onClose: () -> Unit,
    onDelete: (Vehicle) -> Unit,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.STANDARD_PADDING),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Close returns to the list by clearing editingVehicle in the caller. The sheet stays
            // open.
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            // weight(1f) gives the title all the width left between the two equal-size icon
            // buttons.
            Text(
                text = vehicle.displayName(),
                modifier = Modifier.weight(1f),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Invisible button keeps the title centered
            IconButton(onClick = {}, modifier = Modifier.alpha(0f)) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        GenericHorizontalDivider()
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

        // Copy is the only action here that leaves the sheet open.
        GenericButton(
            text = stringResource(R.string.copyVIN),
            onClick = { onCopy(vehicle) },
            style = ButtonStyle.Neutral,
            horizontalPadding = Dimensions.LARGE_PADDING * 2,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        GenericHorizontalDivider()
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

        // Edit and delete both reach the caller's callbacks only after the sheet has hidden,
        // through dismiss.
        GenericButton(
            text = stringResource(id = R.string.edit),
            onClick = { onEdit(vehicle) },
            style = ButtonStyle.Neutral,
            horizontalPadding = Dimensions.LARGE_PADDING * 2,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        GenericHorizontalDivider()
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

        // onDelete is called straight away on tap; this view shows no confirmation step.
        GenericButton(
            text = stringResource(id = R.string.delete),
            onClick = { onDelete(vehicle) },
            style = ButtonStyle.Destructive,
            horizontalPadding = Dimensions.LARGE_PADDING * 2,
            fontWeight = FontWeight.Bold,
        )

        // Adds space at the bottom of the menu below the delete button.
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
    }
}
