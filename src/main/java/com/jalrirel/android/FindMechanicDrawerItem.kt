/*
 * Side-menu drawer entry that opens the find-mechanic screen for the chosen vehicle. Title and
 * icon come from the delegated static style. Clicks run inside a block launched on processTracker,
 * so the vehicle can be resolved before the screen starts.
 */
package com.jalrirel.android

import android.app.Activity
import android.content.Context
import com.jalrirel.android.findmechanic.FindMechanicEngagement
import com.jalrirel.android.findmechanic.ui.FindMechanicActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper
import com.jalrirel.two.R

internal class FindMechanicDrawerItem(
    activity: Activity,
    private val selectedVehicle: SelectedVehicle,
    private val selectVehicleHelper: SelectVehicleHelper
) : ActivityScopedService(activity), DrawerItem, DrawerItemStyle by StaticAssetDrawerItemStyle(
    titleRes = R.string.find_mechanic_activity_title,
    iconRes = R.drawable.ic_right_wrench
) {

    override fun onClick(context: Context) {
        processTracker.launch {
            // Uses the current selection first and shows the vehicle prompt only when that is
            // null.
            val selectedVehicle = selectedVehicle.getSelectedVehicle() ?: selectVehicleHelper.showVehicleSelectPrompt()
            // If the prompt also yields null, the block ends without opening the screen.
            selectedVehicle ?: return@launch
            FindMechanicActivity.start(context, vehicleId = selectedVehicle.vehicleId, entryFlow = FindMechanicEngagement.EntryFlow.SIDE_MENU)
        }
    }

    override val engagementName: String
        get() = "find_mechanic"
}
