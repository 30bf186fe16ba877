/*
 * Defines the side-menu entry that opens the active recalls screen for the vehicle chosen in the
 * main activity. The title and icon come from a fixed string and drawable held in a
 * StaticAssetDrawerItemStyle, and both bind methods delegate to it. The engagement name is a
 * constant.
 */
package com.jalrirel.android.optionsdrawer

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.two.R

class ActiveRecallsDrawerItem(
    private val vehicleRepo: VehicleRepository
) : DrawerItem, DrawerItemStyle {

    private val style = StaticAssetDrawerItemStyle(
        R.string.right_menu_action_recalls,
        R.drawable.footer_icon_active_recalls)

    override suspend fun onClick(activity: MainActivityInterface) {
        // When no vehicle is resolved the click does nothing, so the recalls screen is never
        // launched without a vehicle.
        val vehicle = resolveSelectedVehicleFromMain(activity, vehicleRepo) ?:
            return
        ActiveRecallsActivity.launch(activity.getActivity(), vehicle)
    }

    override suspend fun bindIcon(imageView: AppCompatImageView, tintColor: Int?) =
        style.bindIcon(imageView, tintColor)
    override suspend fun bindTitle(textView: TextView) =
        style.bindTitle(textView)
    override fun getEngagementName(): String = "recalls"
}
