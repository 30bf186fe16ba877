/*
 * Composable that calls TrailingChevron with no arguments, so all its defaults apply.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

internal object SettingsPageLambda10 {

    @Composable
    operator fun invoke() {
        TrailingChevron()
    }
}
