/*
 * Immutable holder of a toolbox button's text resources, background and optional icon.
 */
package com.jalrirel.android.main.toolbox.toolboxbuttons

import com.jalrirel.android.models.AndroidImage

data class SimpleToolboxButtonStyle(
    override val topText: Int,
    override val bottomText: Int,
    override val backgroundAndroidImage: AndroidImage,
    override val icon: AndroidImage?
) : ToolboxButtonStyle
