package com.jalrirel.android.componentlibrary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * A composable function that wraps the provided [content] with a modified density
 * that sets the font scale to 1.0f.
 *
 * This is used to override any ambient density and ensure that the text
 * size within the [content] does not change regardless of the system font size settings.
 *
 * @param content The composable content to which the density override should be applied.
 */
@Composable
fun DisableSystemFontScaling(content: @Composable () -> Unit) {
    // Pixel density is kept so dp sizes still follow the screen. Only fontScale is pinned to 1, so
    // sp text renders as if at the default font size.
    val density = LocalDensity.current
    CompositionLocalProvider(
        LocalDensity provides Density(density.density, 1f),
        content = content,
    )
}
