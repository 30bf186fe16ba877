/*
 * Adds one lazy-list item that animates changes of the selected vehicle through AnimatedState,
 * drawing the help card for each value, including null.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.foundation.lazy.LazyListScope
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel
import com.jalrirel.android.vehicle.Vehicle

fun LazyListScope.VehicleItem(
    selectedVehicle: Vehicle?,
    state: AiMechanicViewModel.State
) {
    item {
        com.jalrirel.android.componentlibrary.AnimatedState(selectedVehicle) {
            VehicleHelpCard(it, state)
        }
    }
}
