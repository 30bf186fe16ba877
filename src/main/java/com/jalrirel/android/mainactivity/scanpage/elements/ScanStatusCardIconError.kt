/*
 * Draws the filled warning icon at a fixed 40 dp square with a fixed tint and no content
 * description. It shares its icon and size with ScanStatusCardIconWarning and differs from it only
 * in tint.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning

@Composable
fun ScanStatusCardIconError() {
    Icon(
        imageVector = Icons.Filled.Warning,
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        tint = Color(0xFFFF0033),
    )
}
