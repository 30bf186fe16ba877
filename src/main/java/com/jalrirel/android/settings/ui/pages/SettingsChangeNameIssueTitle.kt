/*
 * Shows the localized network issue title as text; the phone-change issue title reads this same
 * string resource.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.settings.R

internal object SettingsChangeNameIssueTitle {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.network_issue_title),
        )
    }
}
