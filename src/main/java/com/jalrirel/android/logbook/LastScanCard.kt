package com.jalrirel.android.logbook

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CarRepair
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.TrailingChevron
import androidx.compose.material3.MaterialTheme

/**
 * Fixed color rather than a theme color, so it looks the same under every theme. Every slot here
 * is 40 dp, so swapping them keeps one footprint.
 */
internal val greenCheckIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.CheckCircle, null, Modifier.size(40.dp), Color(0xFF25AE4E))
}

// Tinted with a color taken from the current theme's color scheme
internal val themedScanIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.CarRepair, null, Modifier.size(40.dp), MaterialTheme.colorScheme.onSurface)
}

/**
 * Sized to 40 dp like the icons, so the slot doesn't resize while loading.
 */
internal val loadingIndicator: @Composable () -> Unit = {
    CircularProgressIndicator(Modifier.size(40.dp))
}

/**
 * Same icon as themedScanIcon, but with a fixed color.
 */
internal val redScanIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.CarRepair, null, Modifier.size(40.dp), Color(0xFFFF0033))
}

internal val trailingChevron: @Composable () -> Unit = {
    TrailingChevron()
}
