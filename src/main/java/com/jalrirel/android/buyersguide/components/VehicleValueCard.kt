/*
 * Shows a vehicle's market value as a card that changes with the value view model's state: a
 * loading card, a retry button, a prompt to update mileage, a button that opens the full value
 * screen, or a price picker. In preview mode it uses the passed-in state, or Loading, with a no-op
 * reload and no dependency lookup. Otherwise it gets the view model and the selected-vehicle store
 * from Kodein DI and collects their flows, so each emission recomposes the card. Retry reloads the
 * value for the currently selected vehicle id. The price picker keeps its selection in saveable
 * local state and maps the chosen condition to one of three price strings.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericSingleChoiceSegmentedButton
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.SegmentedButtonData
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehiclevalue.VehicleValueActivity
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Stands in as the reload callback in preview mode, so the retry button still has a handler when
 * nothing is resolved from DI.
 */
private fun noOpAction() { }

/**
 * Asks the view model to load value data for the given vehicle id; a null id, meaning no vehicle
 * is selected yet, makes this a no-op.
 */
private fun loadVehicleValue(
    integer: Int?,
    viewmodel: VehicleValueViewModel
) {
    integer?.let {
        viewmodel.loadVehicleValueData(integer)
    }
}


@Composable
fun VehicleValueCard(
    modifier: Modifier = Modifier,
    state: VehicleValueViewModel.State? = null,
    updateMileage: () -> Unit,
) {
    val context = LocalContext.current
    // These three values are assigned exactly once in either branch below, which lets them stay
    // read-only vals.
    val vehicleId: Int?
    val vehicleState: VehicleValueViewModel.State
    val reload: () -> Unit

    // Preview rendering skips DI entirely; the state parameter is only read in this branch.
    if (previewMode.current) {
        vehicleId = null
        vehicleState = state ?: VehicleValueViewModel.State.Loading
        // Remembered so the same function reference is handed to the retry button on every
        // recomposition.
        reload = remember { ::noOpAction }
    } else {
        val di = localDI()
        // Kodein's instance delegate resolves the view model from the composition's DI container.
        val viewmodel by di.instance<VehicleValueViewModel>()
        val selectedVehicleStore by di.instance<SelectedVehicleStore>()

        vehicleState = viewmodel.state.collectAsState().value
        // The store's keys can be null, in which case vehicleId is null and both reload and the
        // value-screen button do nothing.
        vehicleId = selectedVehicleStore.keysFlow.collectAsState().value?.vehicleId
        // Keyed on vehicleId and the view model, so the lambda is rebuilt and captures the new id
        // whenever the selected vehicle changes.
        reload = remember(vehicleId, viewmodel) { { loadVehicleValue(vehicleId, viewmodel) } }
    }

    Column(
        modifier = modifier,
    ) {
        GenericListCard(
            title = stringResource(id = R.string.vehicle_value)
        ) {
            GenericCard {
                // The content lambda branches on the value it receives, animState, rather than on
                // vehicleState directly; in the WithVehicleValue branch the `is` check smart-casts
                // animState so its value can be read.
                AnimatedState(
                    vehicleState
                ) { animState ->
                    when (animState) {
                        VehicleValueViewModel.State.Loading -> {
                            LoadingCard()
                        }

                        VehicleValueViewModel.State.NetworkError -> {
                            GenericButton(
                                modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                                text = stringResource(id = R.string.retry),
                                onClick = reload,
                                style = ButtonStyle.Destructive,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // Missing mileage is handed back to the caller through updateMileage
                        // rather than handled here.
                        VehicleValueViewModel.State.NoMileage -> {
                            Column(
                                modifier = Modifier.padding(Dimensions.LARGE_PADDING)
                            ) {
                                Text(
                                    text = stringResource(id = R.string.no_mileage)
                                )
                                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                                GenericButton(
                                    text = stringResource(id = R.string.update_mileage),
                                    onClick = updateMileage,
                                    style = ButtonStyle.Confirmation,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }

                        VehicleValueViewModel.State.NothingFound -> {
                            GenericButton(
                                modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                                text = stringResource(id = R.string.view_vehicle_value),
                                onClick = remember(vehicleId, context) {
                                    {
                                        // Opens the value screen only when a vehicle is selected;
                                        // with a null id the click has no effect.
                                        if (vehicleId != null) {
                                            VehicleValueActivity.launch(context, vehicleId)
                                        }
                                    }
                                },
                                style = ButtonStyle.Confirmation,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        is VehicleValueViewModel.State.WithVehicleValue -> {
                            // Holds the chosen condition index, 0 to 2, or null before any choice;
                            // rememberSaveable keeps it across recomposition and saved-state
                            // restoration.
                            val selectedState = rememberSaveable { mutableStateOf<Int?>(null) }
                            Column(
                                modifier = Modifier.padding(Dimensions.LARGE_PADDING)
                            ) {
                                AnimatedState(
                                    selectedState.value,
                                ) {
                                    // Picks the headline text from the selection, e.g. a selection
                                    // of 1 (Good) shows averagePriceString, 2 (Great) shows
                                    // aboveAveragePriceString, and null shows the select-condition
                                    // prompt.
                                    val stringResource = when (it) {
                                        0 -> animState.value.belowAveragePriceString
                                        1 -> animState.value.averagePriceString
                                        2 -> animState.value.aboveAveragePriceString
                                        else -> stringResource(id = R.string.select_condition)
                                    }

                                    Text(
                                        text = stringResource,
                                        modifier = Modifier.fillMaxWidth(),
                                        fontSize = 30.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }

                                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))

                                // The target is a boolean, so this only animates when the
                                // selection goes from none to some; the hint below shows only
                                // while nothing is chosen.
                                AnimatedState(
                                    targetState = selectedState.value == null,
                                ) {
                                    if (it) {
                                        Text(
                                            text = stringResource(id = R.string.select_from_below),
                                            modifier = Modifier,
                                            fontSize = 22.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }

                                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))


                                // The values 0, 1 and 2 must match the cases of the when above:
                                // Fair gives the below-average price, Good the average and Great
                                // the above-average.
                                val buttonData = listOf<SegmentedButtonData<Int?>>(
                                    SegmentedButtonData(
                                        title = stringResource(id = R.string.fair),
                                        icon = null, value = 0
                                    ),
                                    SegmentedButtonData(
                                        title = stringResource(id = R.string.good),
                                        icon = null, value = 1
                                    ),
                                    SegmentedButtonData(
                                        title = stringResource(id = R.string.great),
                                        icon = null, value = 2
                                    )
                                )

                                // Each tap stores the option's value in selectedState, which
                                // drives both the price headline and the hint above.
                                GenericSingleChoiceSegmentedButton(
                                    options = buttonData,
                                    selected = selectedState.value,
                                    onClick = { selectedState.value = it },
                                    false,
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}
