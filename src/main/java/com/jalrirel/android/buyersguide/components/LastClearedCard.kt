/*
 * Shows how far the vehicle has gone since its codes were last reset, using either a state passed
 * in by the caller or one collected from a view model taken from the Kodein container. Each
 * view-model state becomes a single list item inside an animated card. A Loaded state with a
 * distance of 161 km or less gives a clickable item, and tapping it opens a dialog. That dialog's
 * visibility is kept in saveable state.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.lastcleared.LastClearedViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun LastClearedCard(
    modifier: Modifier = Modifier,
    state: LastClearedViewModel.State? = null
) {
    // Each branch below assigns each of these three values exactly once, so they are declared
    // without initializers.
    val uiState: LastClearedViewModel.State
    val formatMiles: (Int) -> String
    val convertToMiles: (Int) -> Int

    // When PreviewMode.current is true, nothing is resolved from the container. The card uses a
    // sample of 200 km and a formatter that only appends "miles", so it shows "200 miles".
    if (PreviewMode.current) {
        uiState = state ?: LastClearedViewModel.State.Loaded(kmSinceCleared = 200)
        formatMiles = remember { { km -> "$km miles" } }
        convertToMiles = remember { { km -> km } }
    } else {
        val di = localDI()
        val viewModel: LastClearedViewModel by di.instance()
        val mileageFormatter: MileageFormatter by di.instance()
        // Because the elvis short-circuits, an explicit state argument wins, and the view model's
        // state is collected only when none is given.
        uiState = state ?: viewModel.state.collectAsState().value
        // The lambda is keyed on the formatter, so it is rebuilt only when a different formatter
        // instance is injected. It passes the value as KILOMETERS in the FORMAL format.
        formatMiles = remember(mileageFormatter) {
            { km ->
                mileageFormatter.format(
                    km,
                    MileageFormatter.Unit.KILOMETERS,
                    MileageFormatter.Format.FORMAL
                )
            }
        }
        // Converts to MILES and truncates with toInt, so a converted value of 2.9 becomes 2.
        convertToMiles = remember(mileageFormatter) {
            { km ->
                mileageFormatter.convert(
                    km.toDouble(),
                    MileageFormatter.Unit.MILES
                ).toInt()
            }
        }
    }
    // rememberSaveable keeps the dialog open across configuration changes and process restoration.
    var showDialog by rememberSaveable { mutableStateOf(false) }

    GenericCard(modifier = modifier) {
        // The lambda parameter shadows the function's state parameter, so the branches below match
        // against the animated value.
        AnimatedState(uiState) { state ->
            when (state) {
                // Without data the item asks the user to scan the vehicle.
                LastClearedViewModel.State.NoData -> {
                    GenericListItem(
                        item = GenericListCardTileInfo(
                            title = stringResource(R.string.no_codes_last_reset_data_scan),
                            subtitle = stringResource(R.string.scan_vehicle),
                            leading = {}
                        )
                    )
                }

                LastClearedViewModel.State.Error -> {
                    GenericListItem(
                        item = GenericListCardTileInfo(
                            title = stringResource(R.string.error_loading_last_codes_reset_data),
                            leading = {}
                        )
                    )
                }

                is LastClearedViewModel.State.Loaded -> {
                    // A null distance skips the let block, and the elvis shows the "no reset data"
                    // item instead. Tracing the threshold below: 150 km and 161 km take the
                    // clickable branch, while 162 km takes the plain one.
                    state.kmSinceCleared?.let { kmSinceCleared ->
                        val distanceText = formatMiles(kmSinceCleared)

                        // 161 km is roughly 100 miles
                        if (kmSinceCleared <= 161) {
                            // Only this branch supplies a trailing slot and an onClick. The click
                            // sets showDialog, which composes the dialog after the card.
                            GenericListItem(
                                item = GenericListCardTileInfo(
                                    title = stringResource(R.string.codes_last_reset),
                                    subtitle = "$distanceText ${stringResource(R.string.ago)}",
                                    leading = {},
                                    trailing = {},
                                    onClick = { showDialog = true }
                                )
                            )
                        } else {
                            // Past the threshold the title and subtitle stay the same, but without
                            // a click handler no dialog can be opened.
                            GenericListItem(
                                item = GenericListCardTileInfo(
                                    title = stringResource(R.string.codes_last_reset),
                                    subtitle = "$distanceText ${stringResource(R.string.ago)}",
                                    leading = {}
                                )
                            )
                        }
                    } ?: GenericListItem(
                        item = GenericListCardTileInfo(
                            title = stringResource(R.string.no_codes_last_reset_data),
                            leading = {}
                        )
                    )
                }

                LastClearedViewModel.State.Loading -> {
                    GenericListItem(
                        item = GenericListCardTileInfo(
                            title = stringResource(R.string.loading_last_codes_reset_data),
                            leading = {}
                        )
                    )
                }
            }
        }
    }
    // The dialog is composed outside the card. A dismiss request and the Dismiss button both clear
    // the same flag.
    if (showDialog) {
        GenericDialog(
            {},
            {},
            onDismissRequest = { showDialog = false },
            confirmButton = {
                DialogButton(
                    text = stringResource(R.string.dismiss),
                    onClick = { showDialog = false },
                    style = ButtonStyle.Neutral
                )
            }
        )
    }
}
