/*
 * Adds a drawer entry that opens the parts-buying screen for the vehicle currently selected in the
 * main activity. Its label and cart image come from delegating the drawer styling to a
 * static-asset style built from two resource IDs.
 */
package com.jalrirel.android.buyparts

import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

class BuyPartsDrawerItem(private val vehicleUI: VehicleManagementUI) : DrawerItem, DrawerItemStyle by StaticAssetDrawerItemStyle(
    labelResource = R.string.buy_parts_activity_title,
    assetResource = R.drawable.buy_parts_drawer_cart_image
) {
    override val engagementName: String = "buy_parts"

    override suspend fun onClick(mai: MainActivityInterface) {
        // If no vehicle can be resolved, the click returns without launching anything. Otherwise
        // the screen starts in the DIRECT flow, with both trailing arguments null.
        val vehicle = vehicleUI.resolveSelectedVehicleFromMain(mai) ?: return
        BuyPartsActivity.launch(mai.activity, vehicle, PartsBuyingFlow.DIRECT, null, null)
    }
}
