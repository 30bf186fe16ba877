/*
 * Defines the Car Talk list entry that opens the parts-buying screen for the user's selected
 * vehicle. It also gives the list the entry's title, a cart icon tinted to the primary color, and
 * its tracking label.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.buyparts.BuyPartsActivity
import com.jalrirel.android.buyparts.PartsBuyingFlow
import com.jalrirel.android.cartalk.internal.CarTalkItemListView
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.main.condition.footer.tintToPrimaryColor
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

internal class BuyPartsItem(private val vehicleUI: VehicleManagementUI) :
    CarTalkItemListView.CarTalkItemView.CarTalkListItem {
    override val titleRes: Int
        get() = R.string.buy_parts_activity_title

    override val icon: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.buy_parts_drawer_cart_image).tintToPrimaryColor()

    override suspend fun onClicked(activity: BaseActivity) {
        // Resolves the selected vehicle from outside the main screen. If that returns null, the
        // click ends quietly and no screen is launched.
        val vehicle = vehicleUI.resolveSelectedVehicleFromOutsideMain(activity) ?: return
        // Starts the direct parts-buying flow for the resolved vehicle and passes null for the
        // last two launch arguments.
        BuyPartsActivity.launch(activity, vehicle, PartsBuyingFlow.DIRECT, null, null)
    }

    override val engagementName: String
        get() = "buy parts"
}
