/*
 * Draws the maintenance page's mileage card from a MileageViewModel.State: a spinner while
 * loading, a title with an icon when the mileage could not be loaded, the formatted mileage with a
 * tap prompt once loaded, and a message when no vehicle is selected. Taps go back to the caller
 * through two callbacks that take the current vehicle, and the state decides which one runs.
 * Without a current vehicle the card gets no click handler. Loaded mileage is formatted by a
 * MileageFormatter from Kodein's localDI, except in Compose inspection mode, where fixed sample
 * text is shown.
 */
package com.jalrirel.android.mainactivity.maintenancepage.mileage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.MileageViewModel
import com.jalrirel.android.viewmodels.MileageViewModel.State.LoadingMileage
import com.jalrirel.android.viewmodels.MileageViewModel.State.MileageCouldNotBeLoaded
import com.jalrirel.android.viewmodels.MileageViewModel.State.MileageLoaded
import com.jalrirel.android.viewmodels.MileageViewModel.State.NoVehicle

import org.kodein.di.compose.localDI
import org.kodein.di.instance

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WifiOff
import androidx.compose.ui.layout.ContentScale

@Composable
fun CurrentMileageCard(
    modifier: Modifier = Modifier,
    state: MileageViewModel.State,
    mileageUpdateRequested: (VehicleKeys) -> Unit,
    reloadMileage: (VehicleKeys) -> Unit,
    currentVehicle: VehicleKeys?
) {
    // onClick is null when currentVehicle is null, so GenericCard receives no handler at all.
    // Keying remember on the state, both callbacks and the vehicle rebuilds the lambda whenever
    // any of them changes, so a tap never acts on an older state. Because currentVehicle is a
    // parameter, it stays smart-cast to non-null inside the lambda.
    GenericCard(
        modifier.fillMaxHeight(),
        onClick = if (currentVehicle == null) null else remember(state, reloadMileage, currentVehicle, mileageUpdateRequested) {
            {
                // A failed network load is retried; otherwise the user is asked to enter the mileage.
                if (state is MileageCouldNotBeLoaded && state.reason == MileageCouldNotBeLoaded.Reason.NETWORK_ERROR) {
                    reloadMileage(currentVehicle)
                } else {
                    mileageUpdateRequested(currentVehicle)
                }
            }
        }
    ) {
        Column(
            modifier = Modifier.padding(Dimensions.STANDARD_PADDING).fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (state) {
                LoadingMileage -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(50.dp),
                        color = Color(0xFF25AE4E),
                    )
                }

                is MileageCouldNotBeLoaded -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            stringResource(R.string.maintenance_mileage_card_title),
                            fontSize = 18.sp,
                        )

                        // Each reason has its own icon, matching what a tap does. weight(1f) makes
                        // the icon take the column height left under the title.
                        when (state.reason) {
                            // The edit icon fits this case, since a tap here calls
                            // mileageUpdateRequested so the user can enter a value.
                            MileageCouldNotBeLoaded.Reason.NO_MILEAGE_AVAILABLE -> Image(
                                painterResource(R.drawable.edit_24px),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp).fillMaxSize().weight(1f),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit,
                            )

                            // The red wifi-off icon marks the one case where a tap calls
                            // reloadMileage instead of asking for input.
                            MileageCouldNotBeLoaded.Reason.NETWORK_ERROR -> Image(
                                Icons.Rounded.WifiOff,
                                contentDescription = null,
                                modifier = Modifier.size(40.dp).fillMaxSize().weight(1f),
                                colorFilter = ColorFilter.tint(Color(0xFFFF0033))
                            )
                        }
                    }
                }

                is MileageLoaded -> {
                    // This is declared without a value and assigned in exactly one branch below,
                    // which Kotlin's definite-assignment check accepts.
                    val formatMileage: (Int) -> String
                    // In inspection mode a fixed sample string stands in for the injected
                    // formatter, so the card can render without resolving a dependency.
                    if (LocalInspectionMode.current) {
                        formatMileage = { "100,000" }
                    } else {
                        // The by-instance delegate resolves the formatter on first access, that
                        // is, when formatMileage first runs.
                        val mileageFormatter: MileageFormatter by localDI().instance()

                        // Mileage is always shown in miles using the short format. No other unit
                        // or format is chosen here.
                        formatMileage = { mileage ->
                            mileageFormatter.format(mileage, MileageFormatter.Unit.MILES, MileageFormatter.Format.SHORT)
                        }
                    }

                    Column(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        Text(
                            stringResource(R.string.maintenance_mileage_card_title),
                            fontSize = 18.sp,
                        )

                        Text(
                            formatMileage(state.mileageValue),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )

                        // The tap prompt holds because any state other than a network error sends
                        // a tap to mileageUpdateRequested.
                        Text(
                            stringResource(R.string.maintenance_mileage_card_tap_cta),
                            color = Color.Gray,
                            fontSize = 10.sp,
                        )
                    }
                }

                // Only text is drawn here. Whether the card is clickable still depends on
                // currentVehicle, not on this state.
                NoVehicle -> Text(
                    stringResource(R.string.common_no_vehicle_selected),
                    fontSize = 18.sp,
                )
            }
        }
    }
}
