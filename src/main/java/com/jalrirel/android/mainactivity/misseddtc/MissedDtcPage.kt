/*
 * Shows a screen where the user reports dashboard warning lights that a scan missed, then sends
 * that report to logging and analytics. The chosen lights live in a remembered snapshot list that
 * a multi-select picker dialog fills. Their joined titles set the select tile's text and icon and
 * whether the report button is enabled. On submit, the code finds the current vehicle through
 * dependencies from DI, writes one log line and sends one analytics event per light. It then
 * either shows a follow-up dialog or leaves the page, depending on the entry point. The follow-up
 * dialog's buttons launch coroutines that hide the dialog, wait, go back, and may open the
 * indicator library.
 */
package com.jalrirel.android.mainactivity.misseddtc

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.repairtools.inspect.FixdInspectActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.selectedvehiclestore.selectedVehicleId
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * A null pullId is sent to analytics as -1. entryPoint decides both what submit does afterwards
 * and whether a Cancel card is drawn under the select tile.
 */
@Composable
fun MissedDtcPage(
    onBackPressed: () -> Unit,
    pullId: Int?,
    entryPoint: MissedDtcEntryPoint
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // showPostSubmitDialog is set to true only by submit when the entry point is SCAN_PAGE, and is
    // set to false only by the follow-up dialog's two buttons.
    var showDialog by remember { mutableStateOf(false) }
    var showPostSubmitDialog by remember { mutableStateOf(false) }
    // A snapshot state list, so adding or clearing items recomposes the page and recomputes the
    // joined string and canSubmit below.
    val selectedItems = remember { mutableStateListOf<IndicatorLibraryItem>() }
    // Rebuilt on every recomposition from string resources, for example two picked lights titled
    // "ABS" and "Oil Pressure" give "ABS, Oil Pressure". It is used both for the tile text and for
    // the log line.
    val joinedItemsString = selectedItems.joinToString(", ") { getItemTitle(context, it) }

    // Also drives the select tile, which shows the joined titles and a check icon when true, or
    // the not-selected text and an arrow when false.
    val canSubmit = selectedItems.isNotEmpty()
    // The branch is chosen by PreviewMode.current at composition. The preview branch remembers a
    // no-op so no DI lookups happen in previews, while the else branch calls localDI() and builds
    // a new lambda on each recomposition.
    val onSubmit: () -> Unit = if (PreviewMode.current) remember {
        {
            // No-op in preview mode
        }
    } else {
        // The three dependencies are delegated properties, and they are read only inside the
        // submit lambda below.
        val di = localDI()
        val selectedVehicleStore: SelectedVehicleStore by di.instance()
        val vehiclePickerViewModel: VehiclePickerViewModel by di.instance()
        val logger = LogManager.getLogger()
        // the semicolon ends this line: without it the lambda below is read as instance()'s trailing lambda
        val mixpanel: Mixpanel by di.instance();
        {
            // -1 marks a missing pull id in the tracking arguments.
            val pullIdValue = pullId ?: -1
            // A vehicle is found only when the picker state is a VehicleSelectionList containing
            // the stored selected id. Any other state, or no match, leaves it null.
            val selectedVehicle =
                (vehiclePickerViewModel.state.value as? VehiclePickerViewModel.State.VehicleSelectionList)
                    ?.vehicles
                    ?.firstOrNull { vehicle ->
                        vehicle.vehicleId == selectedVehicleStore.selectedVehicleId
                    }
            // Without a vehicle every field becomes the literal text "null". For year this comes
            // from calling toString() on a nullable value, so a null year also gives "null".
            val make = selectedVehicle?.makeName ?: "null"
            val model = selectedVehicle?.modelName ?: "null"
            val year = selectedVehicle?.year.toString()

            // One log line covers all selected lights together.
            logger.i(
                "⚠️ User Reported missed dash light $joinedItemsString" +
                        " for Make: $make, Model: $model, Year: $year"
            )

            // One event per selected light, each with the same vehicle and pull id; three lights
            // produce three events.
            selectedItems.forEach {
                mixpanel.trackEvent("missed dash light") {
                    fillTrackingArgs(it, make, model, year, pullIdValue)
                }
            }

            // SCAN_PAGE keeps the page open for the follow-up dialog, and NO_DTC_HUB leaves at
            // once without it.
            when (entryPoint) {
                MissedDtcEntryPoint.SCAN_PAGE -> showPostSubmitDialog = true
                MissedDtcEntryPoint.NO_DTC_HUB -> onBackPressed()
            }
        }
    }

    // The scaffold's content padding is ignored by the content lambda.
    GenericScaffold(topBar = {
        GenericTopBar(
            title = stringResource(R.string.missed_dtc_top_title),
            onBackPressed = onBackPressed
        )
    }, bottomBar = {
        GenericBottomBar {
            // Stays disabled until at least one light is picked.
            GenericButton(
                text = stringResource(R.string.report_issue),
                style = ButtonStyle.Confirmation,
                onClick = onSubmit,
                fontWeight = FontWeight.Bold,
                enabled = canSubmit
            )
        }
    }) { _ ->

        ScrollableColumn {
            GenericCard {
                Text(
                    text = stringResource(R.string.missed_dtc_description),
                    modifier = Modifier.padding(Dimensions.LARGE_PADDING)
                )
            }
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // The inspect tile opens the inspect activity in its camera auto-launch mode, which
            // does not depend on the selection.
            GenericListCard(
                title = stringResource(R.string.missed_dtc_inspect_layout_title),
                subtitle = stringResource(R.string.missed_dtc_inspect_layout_subtitle),
                tileInfoList = listOf(
                    GenericListCardTileInfo(
                        stringResource(R.string.missed_dtc_inspect_button),
                        leading = {
                            Icon(Icons.Filled.Search, null)
                        },
                        trailing = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(stringResource(R.string.open))
                                // Shown next to the "open" text as the trailing part of the
                                // inspect tile.
                                Icon(painterResource(R.drawable.chevron_forward_outlined), null)
                            }
                        },
                        onClick = {
                            FixdInspectActivity.launch(
                                context,
                                FixdInspectActivity.Companion.LaunchMode.AUTO_LAUNCH_CAMERA
                            )
                        }
                    )
                )
            )
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // Tapping this tile only opens the picker, and the selection changes only through the
            // picker's callback.
            GenericListCard(
                title = stringResource(R.string.missed_dtc_select_label),
                tileInfoList = listOf(
                    GenericListCardTileInfo(
                        if (canSubmit) joinedItemsString else stringResource(R.string.not_selected),
                        leading = {
                            Icon(Icons.Filled.Warning, null)
                        },
                        trailing = {
                            if (canSubmit) {
                                Icon(
                                    Icons.Filled.CheckCircle,
                                    null,
                                    modifier = Modifier.size(30.dp),
                                    tint = MaterialTheme.colorScheme.primary
                                )
                            } else {
                                Icon(
                                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                    null,
                                    modifier = Modifier.size(30.dp),
                                    tint = MaterialTheme.colorScheme.onSurface
                                )
                            }
                        },
                        onClick = { showDialog = true }
                    )
                )
            )

            // Only the NO_DTC_HUB entry adds a Cancel button, which calls onBackPressed just as
            // the top bar does. SCAN_PAGE adds nothing here.
            when (entryPoint) {

                MissedDtcEntryPoint.SCAN_PAGE -> {}
                MissedDtcEntryPoint.NO_DTC_HUB -> {
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                    GenericCard {
                        GenericButton(
                            text = stringResource(R.string.cancel),
                            style = ButtonStyle.Neutral,
                            onClick = onBackPressed,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(Dimensions.LARGE_PADDING)
                        )
                    }
                }
            }

            // The picker starts from the current selection. Its callback clears the list and then
            // adds the result, so unticked lights drop out and repeats do not pile up. Dismissing
            // without confirming leaves the earlier selection unchanged.
            if (showDialog) {
                GenericListPickerDialog(
                    title = stringResource(R.string.missed_dtc_select_dialog_title),
                    items = IndicatorLibraryItem.allSorted,
                    onDismiss = { showDialog = false },
                    getResTitle = { it.titleRes },
                    getIcon = { ImageVector.vectorResource(it.icon) },
                    mode = PickerMode.MultipleMode(callback = { dtcs ->
                        selectedItems.clear()
                        selectedItems.addAll(dtcs)
                        showDialog = false
                    }, initialItems = selectedItems),
                    searchable = true
                )
            }
            // onDismissRequest does nothing, so tapping outside or pressing back does not close
            // this dialog; only its two buttons do.
            if (showPostSubmitDialog) {
                GenericDialog(
                    title = { Text(stringResource(R.string.missed_dtc_post_submit_title)) },
                    text = { Text(stringResource(R.string.missed_dtc_post_submit_body)) },
                    confirmButton = {
                        DialogButton(
                            text = stringResource(R.string.no_thanks),
                            onClick = {
                                coroutineScope.launch {
                                    // The dialog flag is cleared before the 200 ms wait and the
                                    // back call, so the dialog is removed before the page is left.
                                    showPostSubmitDialog = false
                                    delay(200)
                                    onBackPressed()
                                }
                            },
                            style = ButtonStyle.Neutral
                        )
                    },
                    dismissButton = {
                        DialogButton(
                            text = stringResource(R.string.missed_dtc_do_in_settings_interaction_title),
                            onClick = {
                                coroutineScope.launch {
                                    // Goes back after 100 ms, then waits 300 ms more before
                                    // starting the indicator library with the context captured at
                                    // composition.
                                    showPostSubmitDialog = false
                                    delay(100)
                                    onBackPressed()
                                    delay(300)
                                    // open indicator library
                                    IndicatorLibraryActivity.launch(context)
                                }
                            },
                        )
                    },
                    onDismissRequest = {}
                )
            }
        }
    }
}

/**
 * Resolves the light's title from its string resource, so both the tile text and the log line
 * follow the device's language.
 */
private fun getItemTitle(context: Context, item: IndicatorLibraryItem): CharSequence {
    return context.getString(item.titleRes)
}

/**
 * Adds five string arguments to each analytics event. A missing pull id is sent as "-1" and a
 * missing vehicle as "null" fields.
 */
private fun PrimitiveArgsBuilder.fillTrackingArgs(
    item: IndicatorLibraryItem,
    make: String,
    model: String,
    year: String,
    pullId: Int,
) {
    put("light", item.engagementName)
    put("make", make)
    put("model", model)
    put("year", year)
    put("pull id", pullId.toString())
}

/**
 * The when has no else branch, so this compiles only while its cases cover every
 * IndicatorLibraryItem. Adding a new item means adding a name here too.
 */
private val IndicatorLibraryItem.engagementName: String
    get() = when (this) {
        IndicatorLibraryItem.BRAKE_SYSTEM -> "brakeSystem"
        IndicatorLibraryItem.ABS -> "antiLockBrake"
        IndicatorLibraryItem.BRAKE_PAD -> "brakePads"
        IndicatorLibraryItem.ENGINE_COOLANT -> "engineCoolant"
        IndicatorLibraryItem.OIL_PRESSURE -> "engineOilPressure"
        IndicatorLibraryItem.BATTERY_CHARGING -> "batteryChargingSystem"
        IndicatorLibraryItem.AIRBAG -> "airbagAndSeatbelt"
        IndicatorLibraryItem.STABILITY_CONTROL -> "stabilityControl"
        IndicatorLibraryItem.TRACTION_CONTROL -> "tractionControl"
        IndicatorLibraryItem.ENGINE_OIL -> "engineOil"
        IndicatorLibraryItem.TPMS -> "tirePressure"
        IndicatorLibraryItem.MAINTENANCE -> "maintenanceLight"
        IndicatorLibraryItem.TRANSMISSION_TEMP -> "transmissionIssue"
        IndicatorLibraryItem.CHECK_ENGINE_LIGHT -> "checkEngineLight"
        IndicatorLibraryItem.SERVICE_ENGINE_SOON -> "serviceEngineSoon"
        IndicatorLibraryItem.WIPER_FLUID -> "washerFluid"
        IndicatorLibraryItem.ESP_FAULT -> "espFault"
        IndicatorLibraryItem.GLOW_PLUG -> "glowPlug"
        IndicatorLibraryItem.POWER_STEERING_FLUID -> "powerSteering"
        IndicatorLibraryItem.PARKING_BRAKE_ENGAGED -> "parkingBrake"
        IndicatorLibraryItem.BRAKE_FLUID_LOW -> "brakeFluid"
    }
