/*
 * Shows the network_issue_title string resource as Material 3 text, so the wording is defined in
 * resources rather than in code.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.settings.R

internal object SettingsNavHostNetworkIssueTitle {
    @Composable
    operator fun invoke() = Text(stringResource(R.string.network_issue_title))
}
