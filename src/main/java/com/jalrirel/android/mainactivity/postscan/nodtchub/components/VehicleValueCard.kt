/*
 * Shows a clickable card whose animated content is driven by a formatted average price taken from
 * a view model. The price is kept in saveable state and starts as null. It is set only when the
 * view model state is WithVehicleValue, and any other state leaves the last price in place. In
 * previews the view model is skipped, so the content receives null.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalInspectionMode
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.models.Money
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun VehicleValueCard(goToVehicleValue: () -> Unit) {
    // Saveable, so a price that was already formatted survives configuration changes.
    var price by rememberSaveable { mutableStateOf<String?>(null) }

    // The view model is only resolved outside of previews
    if (!LocalInspectionMode.current) {
        val vehicleValueVM: VehicleValueViewModel by localDI().instance()
        val viewState by vehicleValueVM.state.collectAsState()

        // Keyed on viewState, so the effect restarts for each new state value.
        LaunchedEffect(viewState) {
            when (viewState) {
                is VehicleValueViewModel.State.WithVehicleValue -> {
                    val vehicleState = viewState as? VehicleValueViewModel.State.WithVehicleValue
                    vehicleState?.let {
                        price = it.value.averagePrice.format(omitFractional = true)
                    }
                }

                else -> {}
            }
        }
    }
    GenericCard(
        onClick = goToVehicleValue,
    ) {
        // Changing price, for example from null to a formatted string, animates the content.
        AnimatedContent(price, label = "", content = vehicleValueContent)
    }
}
