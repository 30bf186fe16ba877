/*
 * Opens IndicatorLibraryActivity from the toolbox, with no premium check and no vehicle lookup.
 */
package com.jalrirel.android.main.toolbox.buttons

import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

object IndicatorLibraryToolboxButton : ToolboxButton, ToolboxButtonStyle by SimpleToolboxButtonStyle(
    title = R.string.indicator_library_activity_title,
    descr = R.string.indicator_library_subtext,
    icon = AndroidImage.ResourceId(R.drawable.toolbox_indicator_library),
    premiumIcon = null
) {
    override suspend fun onClick(activity: MainActivity) {
        IndicatorLibraryActivity.launch(activity)
    }
}
