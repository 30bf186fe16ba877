/*
 * Draws a filled check-circle icon at a fixed 40dp size and fixed tint, matching the error icon's
 * size.
 */
package com.jalrirel.android.feedback

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.rememberVectorPainter

@Composable
internal fun CfcFeedbackSuccessIcon() {
    // A null contentDescription marks the icon as decorative, so screen readers skip it.
    Icon(
        painter = rememberVectorPainter(Icons.Filled.CheckCircle),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        tint = Color(0xFF25AE4E)
    )
}
