/*
 * Composes the ways-to-save-money card, with one tile for every WaysToSaveMoney entry. Outside
 * preview mode, a tap on the vehicle-value tile tracks a Mixpanel event. It then reads the
 * selected vehicle id in a coroutine and opens the vehicle value screen for it, or calls
 * createVehicle when none is selected. In preview mode the tap does nothing.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.mainactivity.scanpage.trackTappedScanPageButton
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.vehiclevalue.VehicleValueActivity
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Card of the ways to save money, one tile per [WaysToSaveMoney] entry, built like
 * [VehicleInformationSection]: with no selected vehicle a tap starts vehicle creation.
 */
@Composable
fun WaysToSaveMoneySection(createVehicle: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val onVehicleValueClick: () -> Unit
    // The preview branch never calls localDI, so previews never read from the DI container.
    if (previewMode.current) {
        onVehicleValueClick = remember { {} }
    } else {
        val di = localDI()
        val mixpanel: Mixpanel by di.instance()
        val selectedVehicleStore: SelectedVehicleStore by di.instance()
        // Keyed on every captured value, so a new lambda is built only when one of them changes.
        onVehicleValueClick = remember(mixpanel, scope, selectedVehicleStore, createVehicle, context) {
            {
                // Tracked before the vehicle lookup, so the tap is counted whether it opens the
                // value screen or vehicle creation.
                mixpanel.trackTappedScanPageButton("waysToSaveMoney")
                // The id lookup suspends, so it runs in the composition's scope, which is
                // cancelled when the section leaves composition.
                scope.launch {
                    val vehicleId = selectedVehicleStore.getSelectedVehicleId()
                    if (vehicleId != null) VehicleValueActivity.launch(context, vehicleId) else createVehicle()
                }
            }
        }
    }

    GenericListCard(
        title = stringResource(R.string.scanPage_waysToSaveMoneySection_header),
        tileInfoList = WaysToSaveMoney.entries.map {
            GenericListCardTileInfo(
                title = it.title,
                subtitle = it.subtitle,
                leading = { Image(painter = it.icon, modifier = Modifier.size(40.dp), contentDescription = null) },
                trailing = { WaysToSaveMoneyTrailingChevron() },
                onClick = when (it) {
                    // The when has a single branch and must cover every enum entry, so adding an
                    // entry will not compile until it gets a click handler.
                    WaysToSaveMoney.VEHICLE_VALUE -> onVehicleValueClick
                },
            )
        }
    )
}
