/*
 * Renders the localized dismiss label as text; its RowScope receiver means it can be invoked only
 * where a RowScope is in scope.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.settings.R

internal object SettingsChangeNameDismissButton {
    @Composable
    operator fun RowScope.invoke() {
        Text(text = stringResource(R.string.dismiss))
    }
}
