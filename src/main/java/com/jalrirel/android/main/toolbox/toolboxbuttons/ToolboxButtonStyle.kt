/*
 * Describes a toolbox button's look: top and bottom string resource IDs, an optional icon and a
 * required background image.
 */
package com.jalrirel.android.main.toolbox.toolboxbuttons

import androidx.annotation.StringRes
import com.jalrirel.android.models.AndroidImage

interface ToolboxButtonStyle {
    @get:StringRes
    val topText: Int
    val icon: AndroidImage?
    @get:StringRes
    val bottomText: Int
    val backgroundAndroidImage: AndroidImage
}
