/*
 * Draws the filled touch-app icon tinted with the component library's fixdBlack colour. Its null
 * content description means accessibility services do not announce it.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jalrirel.android.componentlibrary.fixdBlack
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TouchApp

@Composable
fun FullScreenTapToScanIcon() {
    Icon(
        imageVector = Icons.Filled.TouchApp,
        contentDescription = null,
        tint = Color.fixdBlack,
    )
}
