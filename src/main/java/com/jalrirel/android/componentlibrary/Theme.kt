/*
 * Defines light and dark Material 3 color schemes, fixed brand and alert colors as Color companion
 * extensions, and a theme composable. FIXDTheme takes darkTheme from the system setting unless the
 * caller passes it. Its colorScheme default is then derived from darkTheme, so passing only
 * darkTheme still selects the matching scheme. The result goes to MaterialTheme.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only the listed roles are set; every other role keeps the default from lightColorScheme.
 */
private val LightColorScheme: ColorScheme = lightColorScheme(
    primary = Color(0xFF25AE4E),
    secondary = Color.White,
    onSecondary = Color(0xFF3C444F),
    secondaryContainer = Color(0xFFE9EFF1),
    onSecondaryContainer = Color(0xFF3C444F),
    background = Color(0xFFE9EFF1),
    onBackground = Color(0xFF3C444F),
    onSurface = Color(0xFF3C444F),
    surfaceContainer = Color.White,
    surfaceContainerHigh = Color.White
)

/**
 * Public, unlike the light scheme; roles not listed fall back to darkColorScheme defaults.
 */
val DarkColorScheme: ColorScheme = darkColorScheme(
    primary = Color(0xFF25AE4E),
    secondary = Color(0xFF2C2C30),
    onSecondary = Color.White,
    secondaryContainer = Color.Black,
    onSecondaryContainer = Color.White,
    background = Color(0xFF2C2C30),
    onBackground = Color.White,
    onSurface = Color.White,
    surfaceContainer = Color.Black,
    surfaceContainerHigh = Color(0xFF2C2C30)
)

/**
 * Each getter builds a new Color on every read. alertGreen has the same value as the primary
 * color.
 */
val Color.Companion.fixdBlack: Color
    get() = Color(0xFF3C444F)

val Color.Companion.FixdYellow: Color
    get() = Color(0xFFFFCC00)

/**
 * Same value as ColorErrorRed.
 */
val Color.Companion.AlertRed: Color
    get() = Color(0xFFFF0033)

val Color.Companion.alertGreen: Color
    get() = Color(0xFF25AE4E)

/**
 * Reads the system dark-mode setting, not the active theme, so it can disagree with FIXDTheme when
 * darkTheme or colorScheme is overridden. Being a composable getter, it can only be read from
 * composable code.
 */
val surfaceOnDialogColor: Color
    @Composable get() = when (isSystemInDarkTheme()) {
        true -> Color.Black
        false -> Color(0xFFE9EFF1)
    }

@Composable
fun FIXDTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    colorScheme: ColorScheme = when (darkTheme) {
        true -> DarkColorScheme
        false -> LightColorScheme
    },
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = colorScheme,
        content = content
    )
}

/** The red of error texts and error borders. */
val ColorErrorRed = Color(0xFFFF0033)
