/*
 * Handles the new-issue action item by branching on the user's billing status: premium access
 * opens the mechanic hotline, and any other status opens the logbook for the selected vehicle.
 */
package com.jalrirel.android.actionitems

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.logbook.LogbookActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

class NewIssueCommand(
    private val billing: AppBilling,
    private val hotlineLauncher: MechanicHotlineLauncher,
    private val vehicleUI: VehicleManagementUI
) : ActionItemCommand {
    override val itemType: ActionItem.ItemType = ActionItem.ItemType.NEW_ISSUE

    /**
     * Only its entry point is read, and the hotline launcher receives it.
     */
    private val engagementBloat = EngagementBloat(PremiumSellEntryPoint.ACTION_ITEM, PremiumFeature.HOTLINE, null)

    /**
     * The premium check runs on each start, so a status change takes effect the next time this
     * item is started.
     */
    override suspend fun start(activity: MainActivity) = if (billing.getUserPremiumStatus().hasPremiumAccess) {
        goToHotline(activity)
    } else {
        goToLogbook(activity)
    }

    private suspend fun goToHotline(activity: MainActivity) {
        hotlineLauncher.launchCallMechanic(activity, engagementBloat.entryPoint)
    }

    private suspend fun goToLogbook(activity: MainActivity) {
        // With no resolved vehicle it returns without launching anything, since the logbook intent
        // needs the vehicle's VIN.
        val selectedVehicle = vehicleUI.resolveSelectedVehicleFromMain(activity) ?: return
        val launchIntent = LogbookActivity.getLaunchIntent(activity, selectedVehicle.vin)
        ActivityResult(launchIntent).launch(activity)
    }
}
