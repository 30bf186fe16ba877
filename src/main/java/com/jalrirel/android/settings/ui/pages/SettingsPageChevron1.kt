/*
 * Draws the component library's trailing chevron, passing no arguments and taking no parameters.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

internal object SettingsPageChevron1 {
    @Composable
    operator fun invoke() {
        TrailingChevron()
    }
}
