/*
 * Shows the missed-DTC navigation bar title as plain text from a string resource.
 */
package com.jalrirel.android.mainactivity.misseddtc

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R

@Composable
internal fun MissedDtcTitle() {
    Text(text = stringResource(R.string.missed_dtc_nav_bar_title))
}
