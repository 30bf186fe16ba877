/*
 * Toolbox entry whose style comes by delegation from a SimpleToolboxButtonStyle with fixed
 * resources and no icon.
 */
package com.jalrirel.android.main.toolbox.buttons

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.tripmode.TripModeActivity
import com.jalrirel.two.R

object TripModeToolboxButton : ToolboxButton, ToolboxButtonStyle by SimpleToolboxButtonStyle(
    topText = R.string.trip_mode_title,
    bottomText = R.string.trip_mode_subtext,
    backgroundAndroidImage = AndroidImage.ResourceId(R.drawable.toolbox_trip_mode),
    icon = null
) {

    /**
     * Launches trip mode directly, with no scan stop, dialog or seen tracking.
     */
    override suspend fun onClick(activity: MainActivity) {
        TripModeActivity.launch(activity)
    }
}
