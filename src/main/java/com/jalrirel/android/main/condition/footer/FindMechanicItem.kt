/*
 * Describes the find-mechanic footer tile. On tap it starts FindMechanicActivity for the selected
 * vehicle. Its styler shows a title and an untinted icon, with no third image.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

internal class FindMechanicItem(private val vehicleUI: VehicleManagementUI) :
  ConditionFooterItem {
  override val navigator: ConditionFooterItem.ConditionItemNavigator
    get() = ConditionFooterItem.ConditionItemNavigator.SimpleCallBlock {
      // When no selected vehicle resolves, the block returns without starting anything. Otherwise
      // it passes only the vehicle id and the CONDITION entry flow.
      val vehicle = vehicleUI.resolveSelectedVehicleFromMain(it) ?: return@SimpleCallBlock
      FindMechanicActivity.start(it, vehicle.vehicleId, EntryFlow.CONDITION)
    }

  override val styler: ConditionFooterItem.ConditionItemStyler
    get() = ConditionFooterItem.ConditionItemStyler.StaticItemStyler(
      AndroidString.resourceId(R.string.find_mechanic_activity_title),
      AndroidImage.fromImageId(R.drawable.footer_icon_identifix))

  override val engagementName get() = "find mechanic"
}
