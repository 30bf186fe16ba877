/*
 * Shows the localized invalid-phone message as text; it reads a different string resource than the
 * invalid phone number composable.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.settings.R

internal object SettingsChangePhoneInvalidMessage {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.invalid_phone_message),
        )
    }
}
