/*
 * Composable emitting TrailingChevron with its default arguments; it takes no parameters and holds
 * no state.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

internal object SettingsPageLambda2 {

    @Composable
    operator fun invoke() {
        TrailingChevron()
    }
}
