/*
 * Shows an indeterminate CircularProgressIndicator sized to 40dp. Because no progress value is
 * passed, it spins continuously.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LastClearedSpacer() {
    CircularProgressIndicator(modifier = Modifier.size(40.dp))
}
