/*
 * Shows a message card whose text helpText builds from the vehicle and the current session's pull
 * event and issue ids; without a current session both ids are null.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.repairtools.aimechanic.ui.components.MessageCard
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel
import com.jalrirel.android.vehicle.Vehicle

@Composable
internal fun VehicleHelpCard(
    it: Vehicle?,
    state: AiMechanicViewModel.State
) {
    MessageCard(
        messageItem = helpText(
            it,
            state.currentSession()?.pullEventId,
            state.currentSession()?.issueId
        )
    )
}
