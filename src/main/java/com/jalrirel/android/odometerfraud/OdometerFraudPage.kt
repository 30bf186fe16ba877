/*
 * Shows an odometer check for one vehicle. OdometerFraudPage reads the check state and a search
 * callback from OdometerFraudViewModel, or uses fixed values in preview mode. The search callback
 * parses the typed mileage, converts it and calls checkFraud. The page then picks one body for the
 * current state: the mileage entry form, an error card with retry, or a result view. The result
 * views share FraudHeader, VehicleHistoryCard and PreviousScansCard. These differ only in the
 * fraudDetected flag, which switches the colour, icon and text between the two outcomes.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.material3.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.alertGreen
import com.jalrirel.android.componentlibrary.AlertRed
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.GenericVerticalDivider
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.componentlibrary.formatMileage
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.renlanex.VehicleHistoryActivity
import com.jalrirel.android.logbook.LogbookActivity
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageUnitStore
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName
import kotlin.math.roundToInt
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Entry point for the screen. The mileage text is held here, not inside EnterMileageView, so
 * search can read it from the bottom button, the keyboard Go action and the error retry. vehicleId
 * is passed unchanged to checkFraud.
 */
@Composable
fun OdometerFraudPage(
    vehicleId: Int,
    onBack: () -> Unit
) {
    // Kept across recompositions and state changes. Retrying after an error therefore checks the
    // same text the user typed before.
    val mileageState = remember { mutableStateOf(TextFieldValue("")) }
    val state: OdometerFraudViewModel.State
    val search: () -> Unit

    // The preview branch never touches the DI container and shows a fixed FraudDetected state with
    // a no-op search. The result views can be previewed this way without a view model.
    if (previewMode.current) {
        state = OdometerFraudViewModel.State.FraudDetected(0, 100000, 80000, null)
        // Wrapped in remember so preview recompositions reuse one no-op lambda instance.
        search = remember { {} }
    } else {
        val di = localDI()
        val viewModel: OdometerFraudViewModel by di.instance()
        val mileageFormatter: MileageFormatter by di.instance()
        // Collecting the flow here makes every state change recompose the whole scaffold: the
        // title, the bottom button and the body.
        state = viewModel.state.collectAsState().value
        // Parses the entered mileage and checks it, converted to miles.
        search = {
            val text = mileageState.value.text
            try {
                // Blank text skips the call entirely, so pressing the button on an empty field
                // does nothing.
                if (!text.isBlank()) {
                    // Commas are stripped first, so "12,000" parses as 12000. Digits past Int
                    // range, such as 3000000000, make parseInt throw NumberFormatException. The
                    // catch below swallows it, so no check is sent.
                    val number = Integer.parseInt(text.replace(",", ""))
                    // The rounded value is what checkFraud receives. A converted result of 7456.5
                    // becomes 7457, because roundToInt rounds ties upward.
                    val mileageInMiles = mileageFormatter.convert(
                        number.toDouble(),
                        MileageFormatter.Unit.MILES
                    ).roundToInt()
                    viewModel.checkFraud(vehicleId, mileageInMiles)
                }
            } catch (e: NumberFormatException) {
                // Input that is not a number is ignored.
            }
        }
    }

    // The title when has no else branch, so the compiler requires every State type to be listed.
    // The same holds for the body below. A new state type must be handled in both places.
    GenericScaffold(
        topBar = {
            GenericTopBar(
                when (state) {
                    is OdometerFraudViewModel.State.Error,
                    OdometerFraudViewModel.State.Initial,
                    OdometerFraudViewModel.State.Loading
                        -> stringResource(R.string.odometer_fraud_inspector)

                    is OdometerFraudViewModel.State.FraudDetected,
                    is OdometerFraudViewModel.State.FraudNotDetected
                        -> stringResource(R.string.odometer_fraud_results)
                },
                onBack
            )
        },
        bottomBar = {
            AnimatedState(state) { currentState ->
                if (currentState == OdometerFraudViewModel.State.Initial) {
                    // The button is shown only in Initial. While Loading it disappears, which
                    // blocks repeated submissions through the button. The keyboard Go action in
                    // EnterMileageView stays wired to search.
                    GenericButton(
                        text = stringResource(R.string.odometer_fraud_inspector),
                        onClick = search,
                        style = ButtonStyle.Confirmation,
                    )
                }
            }
        },
        content = {
            ScrollableColumn {
                // Loading keeps the entry form on screen rather than a separate progress view.
                // Error passes search as the retry action, so a retry re-parses the current field
                // text.
                when (state) {
                    OdometerFraudViewModel.State.Initial,
                    OdometerFraudViewModel.State.Loading
                        -> EnterMileageView(search, mileageState)

                    is OdometerFraudViewModel.State.Error -> ErrorCard(state, search)
                    is OdometerFraudViewModel.State.FraudDetected -> FraudDetectedView(state)
                    is OdometerFraudViewModel.State.FraudNotDetected -> FraudNotDetectedView(state)
                }
            }
        },
    )
}


/**
 * Form for typing the current mileage, in the user's chosen unit. It also shows the selected
 * vehicle's predicted mileage as a hint.
 */
@Composable
private fun EnterMileageView(
    onSubmit: () -> Unit,
    mileageText: MutableState<TextFieldValue>
) {
    // Remembered so the same requester stays attached to the text field across recompositions.
    // Otherwise the focus request below would target a requester that nothing uses.
    val focusRequester = remember { FocusRequester() }
    val mileageUnit: MileageFormatter.Unit
    val selectedVehicle: Vehicle?
    if (previewMode.current) {
        mileageUnit = MileageFormatter.Unit.MILES
        selectedVehicle = Vehicle.sample(0)
    } else {
        val di = localDI()
        val mileageUnitStore: MileageUnitStore by di.instance()
        val vehiclePickerViewModel: VehiclePickerViewModel by di.instance()
        // Read directly from the store rather than collected. A unit change elsewhere appears only
        // when this view recomposes for another reason.
        mileageUnit = mileageUnitStore.mileageUnit
        selectedVehicle = vehiclePickerViewModel.selectedVehicleState.collectAsState().value
    }

    GenericCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.mileage_icon),
                contentDescription = null,
                modifier = Modifier
                    .height(60.dp)
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
            // A null vehicle shows empty text instead of a label. A vehicle with no predicted
            // mileage is shown as 0 in the user's unit.
            AnimatedState(selectedVehicle) { vehicle ->
                Text(
                    text = if (vehicle == null) "" else {
                        vehicle.displayName() + ": " +
                                formatMileage(vehicle.predictedCurrentMileage ?: 0, mileageUnit, MileageFormatter.Format.SHORT)
                    }
                )
            }
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            GenericTextField(
                text = mileageText.value,
                hint = stringResource(R.string.your_mileage),
                onValueChange = {
                    // Only digits are accepted; clearing the field is always allowed.
                    if (it.text.isNotEmpty()) {
                        // The pattern requires one or more digits from start to end. Pasted text
                        // such as "12,000" or "1 000" is rejected whole and the previous value
                        // stays.
                        if (Regex("^\\d+$").matches(it.text)) {
                            mileageText.value = it
                        }
                    } else {
                        mileageText.value = it
                    }
                },
                onGo = onSubmit,
                focusRequester = focusRequester,
                keyboardType = KeyboardType.Number,
                trailingIcon = {
                    Text(text = mileageUnit.name)
                },
                shape = RoundedCornerShape(10)
            )

            // Keyed on Unit, so it runs once when the form enters composition, not on every
            // recomposition. It runs after the field has been laid out with its requester.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            Text(text = stringResource(R.string.enter_this_vehicle_s_current_mileage))
        }
    }
}

/**
 * Shows a fixed network message, then the state's message or a generic fallback when that message
 * is null, separated by a blank line.
 */
@Composable
private fun ErrorCard(
    state: OdometerFraudViewModel.State.Error,
    retry: () -> Unit
) {
    GenericCard {
        Column(
            modifier = Modifier
                .padding(Dimensions.LARGE_PADDING)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.network_other_error_message) +
                        "\n\n" + (state.message ?: stringResource(R.string.unknown_error)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
            // retry is the page's search lambda, so a retry re-sends the current field text rather
            // than a stored earlier request.
            GenericButton(
                text = stringResource(R.string.retry),
                onClick = retry,
                style = ButtonStyle.Destructive,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Result body when no discrepancy is found: a header and the two summary cards, with no info
 * sections or report button.
 */
@Composable
private fun FraudNotDetectedView(state: OdometerFraudViewModel.State.FraudNotDetected) {
    FraudHeader(fraudDetected = false)
    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
    VehicleHistoryCard(
        state.vehicleId,
        state.userInput,
        state.returnedMileage,
        false
    )
    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
    PreviousScansCard(
        state.userInput,
        state.returnedMileage,
        false
    )
}

/**
 * Public, unlike the other result views. It adds two info cards, and the second has a button that
 * opens the vehicle history report for the vehicle in the state.
 */
@Composable
fun FraudDetectedView(state: OdometerFraudViewModel.State.FraudDetected) {
    // Captured during composition because the button's click lambda runs outside composition and
    // cannot read LocalContext there.
    val context = LocalContext.current
    FraudHeader(fraudDetected = true)
    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
    VehicleHistoryCard(
        state.vehicleId,
        state.userInput,
        state.returnedMileage,
        true
    )
    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
    PreviousScansCard(
        state.userInput,
        state.returnedMileage,
        true
    )
    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

    GenericCard {
        Column(modifier = Modifier.padding(vertical = Dimensions.LARGE_PADDING)) {
            InfoSection(
                stringResource(R.string.fraud_detected_title),
                stringResource(R.string.discrepancy_detected)
            )
        }
    }

    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
    GenericCard {
        Column(modifier = Modifier.padding(vertical = Dimensions.LARGE_PADDING)) {
            InfoSection(
                stringResource(R.string.vehicle_history_report),
                stringResource(R.string.discrepancy_detected)
            )
            InfoSectionDivider()
            InfoSectionButton(stringResource(R.string.vehicle_history_report)) {
                VehicleHistoryActivity.launch(context, state.vehicleId)
            }
        }
    }
}


/**
 * Summary card that opens the vehicle history screen when tapped. The flag selects red or green,
 * the icon and the discrepancy text. Both mileages are formatted with MILES as the unit argument.
 */
@Composable
private fun VehicleHistoryCard(
    vehicleId: Int,
    enteredMileage: Int,
    reportedMileage: Int?,
    fraudDetected: Boolean,
) {
    val context = LocalContext.current

    val score = if (fraudDetected) Color.AlertRed else Color.alertGreen
    val text = if (fraudDetected) {
        stringResource(R.string.discrepancy_detected)
    } else {
        stringResource(R.string.no_discrepancy_detected)
    }
    val icon = if (fraudDetected) Icons.Filled.Error else Icons.Filled.CheckCircle

    val mileageText = formatMileage(
        enteredMileage,
        MileageFormatter.Unit.MILES,
        MileageFormatter.Format.SHORT
    )
    // Null when the check returned no mileage. The previous-mileage line and its spacer are then
    // left out.
    val reportedMileageText = reportedMileage?.let { reported ->
        formatMileage(
            reported,
            MileageFormatter.Unit.MILES,
            MileageFormatter.Format.SHORT
        )
    }

    GenericCard(
        onClick = {
            VehicleHistoryActivity.launch(context, vehicleId)
        }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 lets the text column take all width not used by the chevron, so the chevron
            // stays at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                GenericListItem(
                    GenericListCardTileInfo(
                        title = stringResource(R.string.vehicle_history_report),
                        subtitle = text,
                        leading = {
                            Icon(imageVector = icon, contentDescription = null, tint = score)
                        },
                    )
                )
                // IntrinsicSize.Max gives the row the height of its tallest child. fillMaxHeight
                // then stretches the vertical divider to match the one or two text lines beside
                // it.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .padding(start = 70.dp, bottom = Dimensions.STANDARD_PADDING)
                ) {
                    val dividerColor = MaterialTheme.colorScheme.background
                    GenericVerticalDivider(Modifier.fillMaxHeight(), dividerColor, 4.dp)
                    Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING))
                    Column {
                        Text(text = stringResource(R.string.user_entered_mileage, mileageText))

                        if (reportedMileageText != null) {
                            Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                            Text(text = stringResource(R.string.previous_mileage, reportedMileageText))
                        }
                    }
                }
            }

            Box(modifier = Modifier.padding(Dimensions.SMALL_PADDING)) {
                TrailingChevron()
            }
        }
    }
}

/**
 * Same layout and colour rules as VehicleHistoryCard. The title differs, and a tap starts the
 * logbook activity through its launch intent instead.
 */
@Composable
private fun PreviousScansCard(
    enteredMileage: Int,
    reportedMileage: Int?,
    fraudDetected: Boolean,
) {
    val context = LocalContext.current

    val score = if (fraudDetected) Color.AlertRed else Color.alertGreen
    val text = if (fraudDetected) {
        stringResource(R.string.discrepancy_detected)
    } else {
        stringResource(R.string.no_discrepancy_detected)
    }
    val icon = if (fraudDetected) Icons.Filled.Error else Icons.Filled.CheckCircle

    val mileageText = formatMileage(
        enteredMileage,
        MileageFormatter.Unit.MILES,
        MileageFormatter.Format.SHORT
    )
    // Null when no reported mileage exists. The second text line is then skipped.
    val reportedMileageText = reportedMileage?.let { reported ->
        formatMileage(
            reported,
            MileageFormatter.Unit.MILES,
            MileageFormatter.Format.SHORT
        )
    }

    GenericCard(
        onClick = {
            context.startActivity(LogbookActivity.getLaunchIntent(context))
        }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                GenericListItem(
                    GenericListCardTileInfo(
                        title = stringResource(R.string.previous_fixd_scans),
                        subtitle = text,
                        leading = {
                            Icon(imageVector = icon, contentDescription = null, tint = score)
                        },
                    )
                )
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .padding(start = 70.dp, bottom = Dimensions.STANDARD_PADDING)
                ) {
                    val dividerColor = MaterialTheme.colorScheme.background
                    GenericVerticalDivider(Modifier.fillMaxHeight(), dividerColor, 4.dp)
                    Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING))
                    Column {
                        Text(text = stringResource(R.string.user_entered_mileage, mileageText))

                        if (reportedMileageText != null) {
                            Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                            Text(text = stringResource(R.string.previous_mileage, reportedMileageText))
                        }
                    }
                }
            }

            Box(modifier = Modifier.padding(Dimensions.SMALL_PADDING)) {
                TrailingChevron()
            }
        }
    }
}

/**
 * One colour drives the border, title, icon tint and a background at 20% alpha, so both outcomes
 * stay visually consistent.
 */
@Composable
private fun FraudHeader(fraudDetected: Boolean) {
    val color = if (fraudDetected) Color.AlertRed else Color.alertGreen
    val text = if (fraudDetected) {
        stringResource(R.string.fraud_detected_title)
    } else {
        stringResource(R.string.no_fraud_detected_title)
    }
    val icon = if (fraudDetected) Icons.Filled.Error else Icons.Filled.CheckCircle

    GenericCard(
        border = BorderStroke(1.dp, color),
    ) {
        GenericListItem(
            GenericListCardTileInfo(
                title = text,
                titleColor = color,
                titleFontSize = 24.sp,
                leading = {
                    Icon(imageVector = icon, contentDescription = null, tint = color)
                },
            ),
            containerColor = color.copy(alpha = 0.2f)
        )
    }
}

/**
 * Titled text block. The accent bar matches the title's height through IntrinsicSize.Max, and the
 * body sits below, indented by the standard padding.
 */
@Composable
private fun InfoSection(title: String, body: String) {
    Row(modifier = Modifier.height(IntrinsicSize.Max)) {
        GenericVerticalDivider(Modifier.fillMaxHeight(), Color(0xFF25AE4E), 4.dp)
        Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING))
        Text(text = title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
    Text(body, Modifier.padding(start = Dimensions.STANDARD_PADDING))
}

/**
 * Horizontal rule with large vertical padding, placed between an info section and its button.
 */
@Composable
private fun InfoSectionDivider() {
    GenericHorizontalDivider(
        Modifier.padding(
            horizontal = Dimensions.SMALL_PADDING,
            vertical = Dimensions.LARGE_PADDING
        )
    )
}

/**
 * The two padding calls add up. The button gets standard padding on top and large padding on each
 * side.
 */
@Composable
private fun InfoSectionButton(text: String, onClick: () -> Unit) {
    GenericButton(
        modifier = Modifier
            .padding(top = Dimensions.STANDARD_PADDING)
            .padding(horizontal = Dimensions.LARGE_PADDING),
        text = text,
        onClick = onClick,
        style = ButtonStyle.Neutral,
        fontWeight = FontWeight.Bold,
    )
}
