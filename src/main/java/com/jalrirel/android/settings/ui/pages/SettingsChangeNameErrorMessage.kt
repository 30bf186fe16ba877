/*
 * Shows the localized network error message as plain text, from the same string resource the
 * phone-change error message reads.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.settings.R

internal object SettingsChangeNameErrorMessage {
    @Composable
    operator fun invoke() {
        Text(stringResource(R.string.network_error_message))
    }
}
