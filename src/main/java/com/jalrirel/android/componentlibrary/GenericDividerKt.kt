/*
 * Wraps the Material 3 horizontal and vertical dividers with shared defaults of a 1.dp line drawn
 * in the theme's background color. On a surface of that same color the line cannot be seen, so
 * callers pass color where it must show.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The modifier only positions or sizes the line; thickness sets how thick it is.
 */
@Composable
fun GenericHorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.background,
    thickness: Dp = 1.dp
) {
    HorizontalDivider(
        color = color,
        thickness = thickness,
        modifier = modifier
    )
}

@Composable
fun GenericVerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.background,
    thickness: Dp = 1.dp
) {
    VerticalDivider(
        modifier = modifier,
        color = color,
        thickness = thickness
    )
}
