/*
 * Composable that emits no UI; invoking it draws nothing at all.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composable

internal object SettingsChangeNameEmptyContent {
    @Composable
    operator fun invoke() {
        Unit
    }
}
