/*
 * Composable with a Unit body, so invoking it draws nothing.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composable

internal object SettingsChangePhoneEmptyContentB {
    @Composable
    operator fun invoke() {
        Unit
    }
}
