/*
 * Draws the missing-codes glyph as a decorative image, fixed at a 40 dp square.
 */
package com.jalrirel.android.mainactivity.misseddtc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R

@Composable
internal fun MissedDtcIcon() {
    // A null contentDescription leaves this image out of accessibility services.
    Image(
        painter = painterResource(R.drawable.ic_missing_codes_glyph),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
    )
}
