/*
 * A drawer entry that opens app support on the general topic, reporting engagement as
 * "app_support". Its feedback icon and title come from a StaticAssetDrawerItemStyle through
 * interface delegation.
 */
package com.jalrirel.android.optionsdrawer

import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.appsupport.GeneralSupportTopic
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.two.R

class SupportDrawerItem(
    private val appSupportLauncher: AppSupportLauncher
) : DrawerItem, DrawerItemStyle by StaticAssetDrawerItemStyle(
    stringRes = R.string.right_menu_action_feedback,
    drawableRes = R.drawable.ic_right_feedback,
) {
    override suspend fun onClick(activity: MainActivityInterface) {
        // Support is launched with the underlying Android activity as its context and with the
        // general topic, not a feature-specific one.
        appSupportLauncher.launch(
            context = activity.activity,
            topic = GeneralSupportTopic
        )
    }

    override val engagementName: String
        get() = "app_support"
}
