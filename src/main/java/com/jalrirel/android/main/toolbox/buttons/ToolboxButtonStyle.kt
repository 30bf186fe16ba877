/*
 * String resource IDs and images a toolbox button shows; icon is nullable.
 */
package com.jalrirel.android.main.toolbox.buttons

import com.jalrirel.android.models.AndroidImage

interface ToolboxButtonStyle {
    val topText: Int

    val bottomText: Int

    val backgroundAndroidImage: AndroidImage

    val icon: AndroidImage?
}
