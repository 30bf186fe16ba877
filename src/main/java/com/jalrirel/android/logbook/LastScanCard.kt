/*
 * Shows a card with the vehicle's most recent scan result, or a loading row or a retry button,
 * depending on the logbook view model state. In preview mode the card uses the passed state or
 * builds sample data, and retry does nothing. Otherwise it takes the view model from the DI
 * container, collects its state flow and wires retry to reload. Tapping a scan that has codes
 * opens the diagnostic report for that vehicle and scan. The top-level icon lambdas are
 * fixed-size, 40dp composables.
 */
package com.jalrirel.android.logbook

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CarRepair
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.TrailingChevron
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.diagnosticreport.DiagnosticReportActivity
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import androidx.compose.ui.text.font.FontWeight

/**
 * A fixed green check icon at 40dp with no content description.
 */
internal val greenCheckIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.CheckCircle, null, Modifier.size(40.dp), Color(0xFF25AE4E))
}

// Tinted with a color taken from the current theme's color scheme
internal val themedScanIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.CarRepair, null, Modifier.size(40.dp), MaterialTheme.colorScheme.onSurface)
}

/**
 * A progress spinner sized to match the 40dp icons.
 */
internal val loadingIndicator: @Composable () -> Unit = {
    CircularProgressIndicator(Modifier.size(40.dp))
}

/**
 * The car-repair icon in a fixed red, at the same 40dp size.
 */
internal val redScanIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.CarRepair, null, Modifier.size(40.dp), Color(0xFFFF0033))
}

/**
 * Wraps the component library's chevron so it can be passed where a composable lambda is expected.
 */
internal val trailingChevron: @Composable () -> Unit = {
    TrailingChevron()
}

@Composable
fun LastScanCard(modifier: Modifier = Modifier, state: LogbookViewModel.State? = null) {
    val context = LocalContext.current
    // Builds a pair of the state to render and the retry callback, then splits it.
    val (animatedState, onRetry) = if (PreviewMode.current) {
        // Preview falls back to sample data with the first sample scan
        (state ?: LogbookViewModel.State.WithLogs(
            VehicleKeys(0, ""),
            emptyList(),
            LogbookItem.samples().firstOrNull { it is LogbookItem.Scan }
        )) to remember { {} }
    } else {
        val viewModel by localDI().instance<LogbookViewModel>()
        // Recomposes whenever the state flow emits. Keying the reload reference on the view model
        // keeps the retry callback stable unless the instance changes.
        viewModel.state.collectAsState().value to remember(viewModel) { viewModel::reload }
    }

    GenericCard(modifier = modifier) {
        // The content lambda gets the state value as it and picks the UI by its type.
        AnimatedState(animatedState) {
            when (it) {
                LogbookViewModel.State.Loading -> {
                    GenericListItem(
                        item = GenericListCardTileInfo(
                            title = stringResource(R.string.loading_last_scan),
                            leading = { CircularProgressIndicator() }
                        )
                    )
                }
                LogbookViewModel.State.NetworkError -> {
                    // A network error shows only a retry button, with no message row.
                    GenericButton(
                        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                        text = stringResource(R.string.retry),
                        onClick = onRetry,
                        style = ButtonStyle.Destructive,
                        fontWeight = FontWeight.Bold
                    )
                }
                is LogbookViewModel.State.WithLogs -> {
                    val lastScan = it.lastScan
                    val vehicleId = it.vehicleKeys.vehicleId

                    // Rebuilt only when the context or vehicle id changes. The generation goes
                    // through toGeneration, so an UNKNOWN__ generation throws on tap rather than
                    // opening the report.
                    val onOpenDiagnostic = remember(context, vehicleId) {
                        { scanId: Int, generation: ScanGeneration ->
                            context.startActivity(DiagnosticReportActivity.getLaunchIntentWithoutClearCodes(context, vehicleId, scanId, generation.toGeneration()))
                        }
                    }

                    // lastScan can be null or another logbook item kind. Either case falls to the
                    // "no scans documented" row.
                    if (lastScan is LogbookItem.Scan) {
                        if (lastScan.codes.isNotEmpty()) {
                            // The code count is passed twice: first to pick the plural form, then
                            // as the format argument. For example, 3 codes select the "other" form
                            // with 3 filled in.
                            GenericListItem(
                                item = GenericListCardTileInfo(
                                    title = pluralStringResource(
                                        R.plurals.logbook_item_engine_codes_detected,
                                        lastScan.codes.size,
                                        lastScan.codes.size
                                    ),
                                    subtitle = stringResource(R.string.view_full_scan_report),
                                    leading = { Icon(Icons.Default.Warning, contentDescription = null) },
                                    trailing = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
                                    onClick = remember(onOpenDiagnostic, lastScan) {
                                        { onOpenDiagnostic(lastScan.scanId, lastScan.scanGeneration) }
                                    }
                                )
                            )
                        } else {
                            // A scan with zero codes shows a success row with no click action and
                            // no way into the report.
                            GenericListItem(
                                item = GenericListCardTileInfo(
                                    title = stringResource(R.string.no_issues_detected),
                                    leading = { Icon(Icons.Default.CheckCircle, contentDescription = null) }
                                )
                            )
                        }
                    } else {
                        GenericListItem(
                            item = GenericListCardTileInfo(
                                title = stringResource(R.string.no_scans_documented),
                                subtitle = stringResource(R.string.come_back_to_here_once_a_scan_is_complete),
                                leading = { Icon(Icons.Default.Info, contentDescription = null) }
                            )
                        )
                    }
                }
                // No content is emitted for this state.
                LogbookViewModel.State.NoVehicle -> { }
            }
        }
    }
}
