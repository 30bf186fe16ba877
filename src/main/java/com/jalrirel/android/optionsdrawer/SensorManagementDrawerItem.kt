/*
 * A drawer entry that stops the main scan and then opens the sensor management screen, reporting
 * engagement as "sensors". Its icon and title come from a StaticAssetDrawerItemStyle through
 * interface delegation.
 */
package com.jalrirel.android.optionsdrawer

import com.jalrirel.android.apisensormanagement.ApiSensorManagementActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.two.R

class SensorManagementDrawerItem : DrawerItem, DrawerItemStyle by StaticAssetDrawerItemStyle(
    stringRes = R.string.right_menu_drawer_sensor_title,
    drawableRes = R.drawable.ic_sensors,
) {
    override suspend fun onClick(activity: MainActivityInterface) {
        // The scan is stopped first, so it does not keep running behind the sensor management
        // activity.
        activity.stopMainScan()
        activity.activity.startActivity(ApiSensorManagementActivity.getLaunchIntent(activity.activity))
    }

    override val engagementName: String
        get() = "sensors"
}
