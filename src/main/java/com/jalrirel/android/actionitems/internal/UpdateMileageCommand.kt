/*
 * Opens the mileage update UI for the selected vehicle when an UPDATE_MILEAGE item is started. It
 * builds the request from that vehicle's VIN and the periodic-updates prompt type.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItemCommand
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateUI
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVin

class UpdateMileageCommand(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val mileageUpdateUI: MileageUpdateUI
) : ActionItemCommand {

    override val itemType = ActionItem.ItemType.UPDATE_MILEAGE

    override suspend fun start(activity: MainActivity) {
        // When no vehicle is selected the VIN is null, so the command ends and no dialog is
        // launched.
        val vin = selectedVehicleStore.getSelectedVin() ?: return
        // The prompt type is always PERIODIC_UPDATES when the dialog is launched from an action
        // item.
        val request = MileageUpdateDialogFragment.MileageUpdateRequest(
            vin,
            MileageEngagementService.MileageUpdatePromptType.PERIODIC_UPDATES
        )
        mileageUpdateUI.launch(activity, request)
    }
}
