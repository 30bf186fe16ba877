/*
 * Composes the no-issues message of the post-scan hub: a check icon, a fixed gap and semibold text
 * in one vertically centred row. It draws no border or background of its own, so the surrounding
 * card comes from the caller.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.CheckIcon
import com.jalrirel.android.componentlibrary.Dimensions

/**
 * The scan's result at the top of the hub, inside its green-bordered card: no trouble codes.
 */
@Composable
internal fun NoDtcStatusCard() {
    Row(Modifier.padding(Dimensions.LARGE_PADDING), verticalAlignment = Alignment.CenterVertically) {
        CheckIcon()
        // A standard-padding gap between icon and text, inside the large padding around the row.
        Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
        Text(stringResource(R.string.no_issues_detected), fontWeight = FontWeight.SemiBold)
    }
}
