/*
 * Formats the entry's issue title argument into the status code string resource as dialog title
 * text.
 */
package com.jalrirel.android.diagnosticreport

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

@Composable
internal fun IssueTitleContent(entry: NavBackStackEntry) {
    // A missing argument gives an empty title.
    val issueTitle = entry.arguments?.getString("issueTitle").orEmpty()
    Text(text = stringResource(R.string.status_code, issueTitle))
}
