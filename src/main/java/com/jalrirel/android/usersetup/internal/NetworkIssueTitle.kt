/*
 * Composable that shows the network issue title as a single Text read from this module's string
 * resources.
 */
package com.jalrirel.android.usersetup.internal

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.usersetup.R

@Composable
internal fun NetworkIssueTitle() {
    Text(text = stringResource(id = R.string.network_issue_title))
}
