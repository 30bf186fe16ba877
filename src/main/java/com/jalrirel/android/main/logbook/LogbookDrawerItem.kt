/*
 * Drawer entry for the logbook. Its title and icon come from the delegated static asset style, and
 * a tap only calls LogbookLauncher.start(), which picks the vehicle.
 */
package com.jalrirel.android.main.logbook

import android.content.Context
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.two.R

class LogbookDrawerItem(
    val launcher: LogbookLauncher
) : DrawerItem, DrawerItemStyle by StaticAssetDrawerItemStyle(
    R.string.logbook_section_title,
    R.drawable.main_tab_logbook_icon
) {
    override fun getEngagementName() = "logbook"

    override fun onClick(context: Context) {
        launcher.start()
    }
}
