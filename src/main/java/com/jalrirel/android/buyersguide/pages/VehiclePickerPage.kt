/*
 * Shows a page where the user picks one of their vehicles. A store and a view model come from the
 * Kodein container. The view model's state flow is collected and animated between three cases:
 * loading, an error card with a retry button, and a tappable list of vehicles. Retry calls the
 * view model's reloadVehicles, and the page redraws whenever the collected state changes. Tapping
 * a vehicle first calls onBack and then reports that vehicle to the store.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.vehicle.displayName
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun VehiclePickerPage(onBack: () -> Unit) {
    // localDI reads the container from the composition, so it only works inside composable code
    // whose ancestor provides a container.
    val di = localDI()
    // The by delegate resolves the store lazily, when it is first read. Here that only happens
    // inside a tile's onClick.
    val selectedVehicleStore: SelectedVehicleStore by di.instance()
    val vehiclePickerViewModel: VehiclePickerViewModel by di.instance()

    // Each value the view model emits recomposes this page. The flow's current value is used for
    // the first frame, so no empty or placeholder state is drawn before it.
    val state by vehiclePickerViewModel.state.collectAsState()

    GenericScaffold(
        topBar = { GenericTopBar(title = stringResource(R.string.selection_required), onBackPressed = onBack) },
        content = {
            ScrollableColumn {
                // The branches below read animState, the value AnimatedState passes in, rather
                // than the outer state.
                AnimatedState(targetState = state) { animState ->
                    when (animState) {
                        // The error and loading cases are matched as single values. The list case
                        // is matched with is because it carries a vehicles payload.
                        VehiclePickerViewModel.State.ErrorLoadingVehicleList -> {
                            GenericCard {
                                Column(
                                    modifier = Modifier.fillMaxWidth().padding(Dimensions.STANDARD_PADDING),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The red is a fixed ARGB colour rather than a theme colour,
                                    // so it stays the same in light and dark themes.
                                    Text(
                                        text = stringResource(R.string.recalls_network_error),
                                        color = Color(0xFFFF0033),
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Center
                                    )
                                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                                    // The method reference binds the resolved view model instance,
                                    // so each tap calls reloadVehicles on that same object.
                                    GenericButton(
                                        text = stringResource(R.string.retry),
                                        onClick = vehiclePickerViewModel::reloadVehicles,
                                        style = ButtonStyle.Destructive
                                    )
                                }
                            }
                        }
                        is VehiclePickerViewModel.State.VehicleSelectionList -> {
                            // Each vehicle becomes one tile, in list order, titled with its
                            // displayName and subtitled with its vin. An empty vehicles list gives
                            // no tiles. Both icons pass a null contentDescription, so
                            // accessibility services treat them as decorative. In each tile's
                            // onClick, onBack runs before reportSelectedVehicle, so leaving the
                            // page is requested before the store hears of the choice.
                            GenericListCard(
                                title = stringResource(R.string.select_from_your_vehicles),
                                tileInfoList = animState.vehicles.map { vehicle ->
                                    GenericListCardTileInfo(
                                        title = vehicle.displayName(),
                                        subtitle = vehicle.vin,
                                        leading = {
                                            Icon(Icons.Default.DirectionsCar, contentDescription = null)
                                        },
                                        trailing = {
                                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                                        },
                                        onClick = {
                                            onBack()
                                            selectedVehicleStore.reportSelectedVehicle(vehicle)
                                        }
                                    )
                                }
                            )
                        }
                        // While the list is being fetched, only a LoadingCard is shown, with no
                        // retry or list content.
                        VehiclePickerViewModel.State.LoadingVehicleList -> {
                            LoadingCard()
                        }
                    }
                }
            }
        }
    )
}
