/*
 * Singleton toolbox button that starts IndicatorLibraryActivity from the main activity when
 * clicked, with no vehicle lookup and no paywall. Its texts and background image come from a
 * private SimpleToolboxButtonStyle, and the four style properties are getters forwarding to it.
 */
package com.jalrirel.android.main.toolbox.toolboxbuttons

import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

object IndicatorLibraryToolboxButton : ToolboxButton, ToolboxButtonStyle {

    override suspend fun onClick(activity: MainActivity) {
        IndicatorLibraryActivity.launch(activity)
    }

    /**
     * The picture is the background image; there is no icon, so icon is null.
     */
    private val style = SimpleToolboxButtonStyle(
        topText = R.string.indicator_library_activity_title,
        bottomText = R.string.indicator_library_subtext,
        icon = null,
        backgroundAndroidImage = AndroidImage.ResourceId(R.drawable.toolbox_indicator_library)
    )

    /**
     * Each getter reads style on every access, so edits to style above reach all four properties.
     */
    override val backgroundAndroidImage get() = style.backgroundAndroidImage
    override val bottomText get() = style.bottomText
    override val icon get() = style.icon
    override val topText get() = style.topText
}
