/*
 * Emits no UI at all, so calling it leaves its slot empty.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable

internal object SettingsNavHostEmptyContent {
    @Composable
    operator fun invoke() = Unit
}
