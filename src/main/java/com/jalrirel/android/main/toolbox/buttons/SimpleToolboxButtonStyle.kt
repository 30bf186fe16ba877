/*
 * Holds fixed style values so a button such as TripModeToolboxButton can delegate
 * ToolboxButtonStyle to an instance.
 */
package com.jalrirel.android.main.toolbox.buttons

import com.jalrirel.android.models.AndroidImage

data class SimpleToolboxButtonStyle(
    override val topText: Int,
    override val bottomText: Int,
    override val backgroundAndroidImage: AndroidImage,
    override val icon: AndroidImage?
) : ToolboxButtonStyle
