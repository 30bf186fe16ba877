/*
 * Wraps a fixed content block in a clickable card and passes each click straight to the caller's
 * lambda without handling it itself.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub.components

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.GenericCard

@Composable
fun IssueForecastCard(showIssueForecastWithPaywall: () -> Unit) {
    GenericCard(
        onClick = showIssueForecastWithPaywall,
        content = issueForecastCardContent,
    )
}
