/*
 * Action item command for UPDATE_MILEAGE. It reads the selected vehicle's VIN and launches the
 * mileage update UI for a result, using the PERIODIC_UPDATES prompt type.
 */
package com.jalrirel.android.main.optionsmenu.actionitems.commands

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.optionsmenu.actionitems.ActionItemsClient
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment
import com.jalrirel.android.mileage.mileageupdate.UpdateMileageUILauncher
import com.jalrirel.android.vehicle.SelectedVehicle

class UpdateMileageCommand(
        private val selectedVehicle : SelectedVehicle,
        private val launcher: UpdateMileageUILauncher
) : ActionItemsClient.ActionItemCommand {

    override val itemType: ActionItem.ItemType
        get() = ActionItem.ItemType.UPDATE_MILEAGE

    override suspend fun start(activity: MainActivity) {
        // With no selected vehicle there is nothing to update, so the command does nothing.
        val selectedVin = selectedVehicle.getSelectedVin() ?: return
        // The request pairs the VIN with the prompt type; any result of the launch is not handled
        // in this command.
        val request
                = MileageUpdateDialogFragment.MileageUpdateRequest(
                    selectedVin,
                    MileageEngagementService.MileageUpdatePromptType.PERIODIC_UPDATES
        )
        launcher.launchForResult(request)
    }
}
