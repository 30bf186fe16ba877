/*
 * Shows the OBD connection subtitle, filling it with a second string resource.
 */
package com.jalrirel.android.mainactivity.misseddtc

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R

@Composable
internal fun MissedDtcSubtitle() {
    // The connect sentence is a format argument, so it appears only where the outer string has a
    // placeholder.
    Text(
        text = stringResource(
            R.string.connect_to_obd_subtitle,
            stringResource(R.string.connect_sentence),
        ),
    )
}
