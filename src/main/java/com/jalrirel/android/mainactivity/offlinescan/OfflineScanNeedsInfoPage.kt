/*
 * Shows the offline scans that still need a vehicle or vehicle details, lets the user resolve each
 * one, and on exit hands the resolved scans to the offline scan manager to be stored and uploaded.
 * Tapping a row opens a picker, chosen by the scan's stage type. A picked result turns the stage
 * into a BeforeVehicle stage with the same instant, which goes into a remembered snapshot list.
 * That list is shared by the row icons, the confirm button's enabled flag and the exit handler.
 * The top bar's back action and the confirm button run the same exit handler.
 */
package com.jalrirel.android.mainactivity.offlinescan

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.CheckIcon
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.AlertRed
import com.jalrirel.android.extensions.activityOrNull
import com.jalrirel.android.logbook.formattedWithTime
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.vehicleui.SelectVehicleActivity
import com.jalrirel.android.vehicleui.showVinDetailsSelectUI
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.rememberVectorPainter

@Composable
fun OfflineScanNeedsInfoPage(
    onBack: () -> Unit,
    state: OmniOfflineScanManager.State.AllScansRequireInput
) {
    // Holds the completed stages, matched to rows by instant. Because it is a snapshot list, each
    // add or remove recomposes the rows and the button. It is remembered, so it survives
    // recomposition but not the page leaving composition.
    val completed = remember { mutableStateListOf<OmniOfflineScanManager.OfflineScanStage>() }
    // In preview mode both handlers do nothing, so no dependency lookup, context or coroutine
    // scope is needed there.
    val back = if (!PreviewMode.current) {
        val di = localDI()
        val context = LocalContext.current
        val moshi: Moshi by di.instance()
        val offlineScanManager: OmniOfflineScanManager by di.instance()
        val scope = rememberCoroutineScope()
        // Saves the completed stages after a short delay and uploads them, then leaves the page.
        // The save runs in a scope of its own, as leaving the page cancels the page's scope.
        val onExit: () -> Unit = {
            CoroutineScope(Dispatchers.Main).launch {
                // The completed list is read only after this delay, still on the main dispatcher.
                delay(300)
                // The upload starts only once the stages are stored, so it takes them along.
                completed.map { item ->
                    offlineScanManager.addOfflineScan(item, true)
                }.joinAll()

                // This also runs when nothing was completed, since joinAll over an empty list
                // returns at once.
                offlineScanManager.uploadAll("Exited Needs Info UI with Changes")
            }
            onBack()
        }

        // Resolves one tapped scan in the page's own scope. It suspends on a picker until the user
        // comes back, and a cancelled or empty pick leaves the list unchanged.
        val completeItem: (OmniOfflineScanManager.OfflineScanStage) -> Unit = { offlineScanStage ->
            scope.launch {
                // If the context is not a MainActivity, or that activity has no launcher, the tap
                // does nothing.
                val activity = context.activityOrNull as? MainActivity ?: return@launch
                val activityLauncher = activity.activityLauncher ?: return@launch
                // Stages that already have a vehicle are ignored, so only the two needs-input
                // stages open a picker.
                when (offlineScanStage) {
                    is OmniOfflineScanManager.OfflineScanStage.AfterScan,
                    is OmniOfflineScanManager.OfflineScanStage.AfterVehicle,
                    is OmniOfflineScanManager.OfflineScanStage.BeforeVehicle -> return@launch

                    is OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsInfo -> {
                        // A null result from the details UI ends the tap with no change.
                        val result = showVinDetailsSelectUI(
                            activity,
                            activityLauncher,
                            offlineScanStage.vehicle,
                            moshi,
                            com.jalrirel.android.extensions.VINLookupMode.UNKNOWN_VEHICLE_DETECTED,
                        ) ?: return@launch
                        // Dropping any earlier entry with the same instant keeps at most one
                        // completion per scan. For example, picking vehicle A and then vehicle B
                        // for the scan at instant T leaves only the entry built from B.
                        completed.removeIf { completedStage ->
                            offlineScanStage.instant == completedStage.instant
                        }
                        // Sensor type, responses and instant carry over unchanged. The result's id
                        // fills the slot that the NeedsVin branch fills with the selected
                        // vehicle's id.
                        completed += OmniOfflineScanManager.OfflineScanStage.BeforeVehicle(
                            offlineScanStage.sensorType,
                            offlineScanStage.responses,
                            offlineScanStage.instant,
                            result.id,
                        )
                    }
                    is OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsVin -> {
                        // Suspends until the vehicle selection activity returns. If parsing its
                        // result gives null, the tap ends with no change.
                        val result = activityLauncher.launch(SelectVehicleActivity.getLaunchIntent(context))
                        val selectedVehicle = com.jalrirel.android.vehicleui.SelectVehicleActivity.parseResultData(result, moshi) ?: return@launch
                        completed.removeIf { completedStage ->
                            offlineScanStage.instant == completedStage.instant
                        }
                        // Built the same way as the details branch, so both kinds of scan end up
                        // as the same stage type with the original instant.
                        completed += OmniOfflineScanManager.OfflineScanStage.BeforeVehicle(
                            offlineScanStage.sensorType,
                            offlineScanStage.responses,
                            offlineScanStage.instant,
                            selectedVehicle.vehicleId,
                        )
                    }
                }
            }; Unit
        }

        // The first item is the exit handler, used by the top bar and the confirm button. The
        // second handles a row tap.
        Pair(onExit, completeItem)
    } else Pair<() -> Unit, (OmniOfflineScanManager.OfflineScanStage) -> Unit>({}, {})
    GenericScaffold(
        topBar = {
            GenericTopBar(
                stringResource(2131755670),
                back.first
            )
        },
        bottomBar = {
            GenericBottomBar {
                // Enabled only after at least one scan is resolved. The top bar's back action
                // still runs the same save and upload, even with an empty list.
                GenericButton(
                    text = stringResource(2131756823),
                    onClick = back.first,
                    style = ButtonStyle.Confirmation,
                    fontWeight = FontWeight.Bold,
                    enabled = completed.isNotEmpty()
                )
            }
        }
    ) {
        LazyColumn(contentPadding = PaddingValues(Dimensions.STANDARD_PADDING)) {
            // Rows come from the state's scans. A row counts as done when any completed stage
            // shares its instant, so the check follows the snapshot list as it changes.
            items(state.offlineScans) { item ->
                val isCompleted = completed.any { it.instant == item.instant }
                GenericCard(modifier = Modifier.padding(bottom = Dimensions.STANDARD_PADDING)) {
                    GenericListItem(
                        GenericListCardTileInfo(
                            title = item.toStringRes(),
                            subtitle = item.instant.formattedWithTime(),
                            leading = {
                                AnimatedState(isCompleted) { isDone ->
                                    if (isDone) {
                                        // Shown once the row's instant has a completed stage.
                                        // AnimatedState animates the switch from the red icon.
                                        CheckIcon()
                                    } else {
                                        // Stages needing details show the info icon and the rest
                                        // show a drawable resource. Both are tinted red until the
                                        // stage is completed.
                                        val painter = if (item is OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsInfo) {
                                            rememberVectorPainter(Icons.Filled.Info)
                                        } else {
                                            painterResource(2131165554)
                                        }
                                        Icon(
                                            painter,
                                            contentDescription = null,
                                            modifier = Modifier.size(40.dp),
                                            tint = Color.AlertRed
                                        )
                                    }
                                }
                            },
                            trailing = {
                                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                            },
                            onClick = {
                                back.second(item)
                            }
                        )
                    )
                }
            }
        }
    }
}

/**
 * Gives the row title. Each needs-input stage gets its own string resource, and stages that need
 * no input get an empty string. It is composable because it calls stringResource.
 */
@Composable
fun OmniOfflineScanManager.OfflineScanStage.toStringRes(): String =
    when (this) {
        is OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsInfo -> stringResource(2131756952)
        is OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsVin -> stringResource(2131756985)
        is OmniOfflineScanManager.OfflineScanStage.AfterScan,
        is OmniOfflineScanManager.OfflineScanStage.AfterVehicle,
        is OmniOfflineScanManager.OfflineScanStage.BeforeVehicle -> ""
    }
