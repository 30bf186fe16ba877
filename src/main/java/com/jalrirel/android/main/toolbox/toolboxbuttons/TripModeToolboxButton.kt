/*
 * Provides a single toolbox button whose click opens the trip mode screen through
 * TripModeActivity.launch. Its texts and images come from a SimpleToolboxButtonStyle built from
 * trip mode resources.
 */
package com.jalrirel.android.main.toolbox.toolboxbuttons

import com.jalrirel.android.livegauges.ui.tripmode.TripModeActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

object TripModeToolboxButton : ToolboxButton, ToolboxButtonStyle by SimpleToolboxButtonStyle(
    R.string.trip_mode_title,
    R.string.trip_mode_subtext,
    AndroidImage.ResourceId(R.drawable.toolbox_trip_mode),
    null
) {
    override suspend fun onClick(activity: MainActivity) {
        TripModeActivity.launch(activity)
    }
}
