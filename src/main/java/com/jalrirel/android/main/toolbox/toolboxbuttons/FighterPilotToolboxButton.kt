package com.jalrirel.android.main.toolbox.toolboxbuttons

import com.jalrirel.android.livegauges.ui.fighterpilot.FighterPilotActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

/**
 * A single shared object. Its style is built once and reused wherever this button is listed.
 */
object FighterPilotToolboxButton : ToolboxButton, ToolboxButtonStyle {
    override suspend fun onClick(activity: MainActivity) {
        FighterPilotActivity.launch(activity = activity)
    }

    /**
     * There is no background image, so getBackgroundAndroidImage returns null.
     */
    private val style = SimpleToolboxButtonStyle(
        topText = R.string.fighter_pilot_title,
        bottomText = R.string.fighter_pilot_subtext,
        icon = AndroidImage.ResourceId(R.drawable.toolbox_fighter_pilot),
        backgroundAndroidImage = null
    )

    override fun getBackgroundAndroidImage() = style.backgroundAndroidImage
    override fun getBottomText() = style.bottomText
    override fun getIcon() = style.icon
    override fun getTopText() = style.topText
}
