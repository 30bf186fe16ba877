/*
 * Shows no content: its only call wraps an empty block in DisableSystemFontScaling.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling

@Composable
fun BlackFridayView() {
    DisableSystemFontScaling {

    }
}
