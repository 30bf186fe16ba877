/*
 * Draws the filled check-circle icon at a fixed 40 dp square with no content description. Its tint
 * is the same colour value used for the all-good icon in WearItemsAnimatedContent.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle

@Composable
fun ScanStatusCardIconOk() {
    Icon(
        imageVector = Icons.Filled.CheckCircle,
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        tint = Color(0xFF25AE4E),
    )
}
