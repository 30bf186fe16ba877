/*
 * Adds the indicator library to the options drawer as one object. Its title and icon come by
 * delegation to a static asset style, a tap opens the library screen, and it reports a fixed
 * engagement name.
 */
package com.jalrirel.android.indicatorlibrary

import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle

object IndicatorLibraryDrawerItem : DrawerItem,
    DrawerItemStyle by StaticAssetDrawerItemStyle(
        R.string.condition_indicator_library,
        R.drawable.footer_icon_indicator_library
    ) {

    override suspend fun onClick(activity: MainActivityInterface) {
        IndicatorLibraryActivity.launch(activity.activity)
    }

    override val engagementName: String
        get() = "indicator_library"
}
