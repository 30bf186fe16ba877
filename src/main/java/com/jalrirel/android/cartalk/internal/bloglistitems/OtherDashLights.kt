/*
 * A stateless list entry, held as a single object, that opens the indicator library screen when
 * clicked; unlike the vehicle-based entries, it needs no selected vehicle.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.cartalk.CarTalkActivity
import com.jalrirel.android.cartalk.internal.CarTalkListItem
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.two.R

internal object OtherDashLights : CarTalkListItem {
    override val titleRes = R.string.blog_other_dash_lights_title
    override val engagementName = "other dash lights"

    override suspend fun onClicked(activity: CarTalkActivity) {
        IndicatorLibraryActivity.launch(activity)
    }
}
