/*
 * Defines the vehicle value footer tile with a fixed engagement label and a static title. Its
 * image is the ribbon drawable tinted to the primary color. Its navigator opens the vehicle value
 * screen for the vehicle currently selected in the main activity.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.android.vehiclevalue.VehicleValueActivity
import com.jalrirel.two.R

class VehicleValueItem(
    private val vehicleUI: VehicleManagementUI,
) : ConditionFooterItem {

    override val engagementName: String get() = "vehicle value"

    /**
     * The navigator and styler getters each build a new object on every read.
     */
    override val navigator: ConditionFooterItem.ConditionItemNavigator
        get() = ConditionFooterItem.ConditionItemNavigator.SimpleCallBlock { activity ->
            val selectedVehicle = this.vehicleUI.resolveSelectedVehicleFromMain(activity) ?: return@SimpleCallBlock
            VehicleValueActivity.launch(activity, selectedVehicle.vehicleId)
        }

    override val styler: ConditionFooterItem.ConditionItemStyler
        get() = ConditionFooterItem.ConditionItemStyler.StaticItemStyler(
            title = AndroidString.resourceId(R.string.vehicle_value),
            image = AndroidImage.fromImageId(R.drawable.premium_ribbon).tintToPrimaryColor(),
        )
}
