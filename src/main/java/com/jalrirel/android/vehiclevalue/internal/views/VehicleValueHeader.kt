/*
 * Draws the vehicle value header card and picks one layout for each case of the view model's
 * state: an error with retry, a loading spinner, a "nothing found" message, the valuation itself,
 * or a missing-mileage prompt. The composable holds no state of its own. Its two callbacks are
 * handed up to the caller through the retry and update-mileage buttons. Only the "nothing found"
 * branch reaches into Kodein DI, for the country, selected vehicle and browser services. Preview
 * and inspection checks replace those lookups so the card can render without a DI container.
 */
package com.jalrirel.android.vehiclevalue.internal.views

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.selectedVin
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.isAustralia
import com.jalrirel.android.store.isNetherlands
import com.jalrirel.android.store.isNorthAmerica
import com.jalrirel.android.store.isUnitedKingdom
import com.jalrirel.android.utils.AndroidClipboardUtil
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehiclevalue.R
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * The retry button passes reload straight through and the mileage button passes updateMileage, so
 * each tap calls its callback once. Nothing here disables a button while the caller is working.
 */
@Composable
internal fun VehicleValueHeader(
    state: VehicleValueViewModel.State,
    reload: () -> Unit,
    updateMileage: () -> Unit,
) {
    // Every branch is drawn inside the same full-width card, so only the card's content changes
    // between states.
    GenericCard(modifier = Modifier.fillMaxWidth()) {
        // Data-carrying states are matched with is, but Loading is compared by equality, so it is
        // matched as a single value rather than a type.
        when (state) {
            is VehicleValueViewModel.State.NetworkError -> {
                Column(
                    modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(stringResource(R.string.error_while_retrieving_valuation_for_this_vehicle), fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                    GenericButton(text = stringResource(R.string.retry), style = ButtonStyle.Destructive, onClick = reload)
                }
            }
            VehicleValueViewModel.State.Loading -> {
                // The fixed 100dp height keeps the card from shrinking to the spinner's own size
                // while loading.
                Box(modifier = Modifier
                    .height(100.dp)
                    .fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Color(0xff_25ae4e))
                }
            }
            is VehicleValueViewModel.State.NothingFound -> {
                //US Market, no manual override
                val isNorthAmericanMarket = if (previewMode.current) {
                    // In preview mode the North American layout is forced, so previews need no
                    // CountryStore from DI.
                    true
                } else {
                    // The store is resolved through a by-delegate from the composition's DI
                    // container and read once per composition to pick the layout.
                    val countryStore: CountryStore by localDI().instance()
                    countryStore.isNorthAmerica
                }
                // North American markets get only a message and no action, because no manual
                // valuation site is offered there.
                if (isNorthAmericanMarket) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimensions.LARGE_PADDING),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        VehicleValueImage()

                        Spacer(modifier = Modifier.width(Dimensions.LARGE_PADDING))

                        Text(stringResource(R.string.no_valuation_found_for_this_vehicle), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }
                } else { //international, launch browser
                    // This branch checks LocalInspectionMode rather than previewMode. When
                    // inspection mode is on, the button gets an empty action and no DI lookups run
                    // at all.
                    val launchAction: () -> Unit = if (LocalInspectionMode.current) {
                        {}
                    } else {
                        // The DI container is fetched once and reused for all three lookups below.
                        val di = localDI()
                        val browserLauncher: BrowserLauncher by di.instance()
                        val countryStore: CountryStore by di.instance()
                        val selectedVehicleStore: SelectedVehicleStore by di.instance()
                        // The context is captured during composition and reused later inside the
                        // click lambda for the clipboard, the toast and the browser launch.
                        val context = LocalContext.current

                        //copy vin to the clipboard, then open a valuation site for the current country
                        val openValuationSite: () -> Unit = {
                            val vin = selectedVehicleStore.selectedVin
                            if (vin != null) {
                                // Copying happens only when a VIN is selected, and the toast
                                // confirms the copy. With a null VIN the copy and toast are
                                // skipped, but the site still opens.
                                AndroidClipboardUtil.copyStringToClipboard(context, vin)
                                Toast.makeText(context, context.getString(R.string.vin_copied), Toast.LENGTH_SHORT).show()
                            }

                            val url = when {
                                // The country checks run in order and the first true one wins. Any
                                // other country falls through to the default site, which includes
                                // one that matches none of the three listed.
                                countryStore.isUnitedKingdom -> "https://www.parkers.co.uk/"
                                countryStore.isAustralia -> "https://www.carsguide.com.au/price"
                                countryStore.isNetherlands -> "https://www.independer.nl/autoverzekering/info/car-insurance/value-car"
                                else -> "https://www.kbb.com/whats-my-car-worth/"
                            }

                            browserLauncher.launch(context, Uri.parse(url))
                        }
                        // The lambda itself is the value of this branch. Because countryStore and
                        // selectedVin are read inside it, the URL and VIN reflect their values at
                        // tap time, not at composition time.
                        openValuationSite
                    }

                    Column(
                        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.no_valuation_international_market), fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                        // The button's internal horizontal padding is zeroed, and the spacing
                        // comes from the outer padding modifier instead.
                        GenericButton(text = stringResource(R.string.view_vehicle_value), modifier =  Modifier.padding(horizontal = Dimensions.LARGE_PADDING), onClick = launchAction, style = ButtonStyle.Confirmation, horizontalPadding = 0.dp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
            is VehicleValueViewModel.State.WithVehicleValue -> {
                // This card uses standard horizontal padding and large vertical padding, unlike
                // the other branches, which pad evenly on all sides.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimensions.STANDARD_PADDING, vertical = Dimensions.LARGE_PADDING), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        VehicleValueImage()

                        Column(horizontalAlignment = Alignment.Start) {
                            Text(stringResource(R.string.your_car_is_valued_at), fontSize = 18.sp, fontWeight = FontWeight.Bold)

                            Spacer(modifier = Modifier.height(6.dp))

                            // averagePriceString is shown unchanged, so any currency formatting
                            // must already be in the value object.
                            Text(state.value.averagePriceString, fontSize = 36.sp, fontWeight = FontWeight.Bold)

                            Spacer(modifier = Modifier.height(6.dp))

                            Text(stringResource(R.string.private_party_market_value), fontSize = 15.sp, fontWeight = FontWeight.Normal)
                        }
                    }
                }
            }
            is VehicleValueViewModel.State.NoMileage -> {
                Column(
                    modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This prompt appears when the state reports no mileage. The button below lets
                    // the caller collect mileage through updateMileage, presumably so a valuation
                    // can be retried afterwards.
                    Text(stringResource(R.string.no_mileage), fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                    GenericButton(text = stringResource(R.string.update_mileage), onClick = updateMileage, style = ButtonStyle.Confirmation)
                }
            }
        }
    }
}

/**
 * The image is shared by the North American "nothing found" row and the valuation row. Its null
 * contentDescription marks it as decorative, so accessibility services skip it.
 */
@Composable
private fun VehicleValueImage() {
    // ContentScale.Fit inside a fixed 60dp box keeps the whole drawable visible without distorting
    // it.
    Image(
        painter = painterResource(id = R.drawable.vehicle_value),
        contentDescription = null,
        modifier = Modifier
            .size(60.dp),
        contentScale = ContentScale.Fit
    )
}
