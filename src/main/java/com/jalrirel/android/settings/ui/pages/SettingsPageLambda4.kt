package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

internal object SettingsPageLambda4 {

    @Composable
    operator fun invoke() {
        // The defaults match Lambda2 and Lambda10. Keep them in step.
        TrailingChevron()
    }
}
