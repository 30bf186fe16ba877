/*
 * Wraps content in a transparent Material Surface that is clickable only when onClick is given.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun GenericSurface(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // enabled is passed on only in this clickable branch; without onClick it has no effect.
    onClick?.let {
        Surface(
            onClick = it,
            modifier = modifier,
            enabled = enabled,
            color = Color.Transparent,
            content = content
        )
    } ?: run {
        Surface(modifier = modifier, color = Color.Transparent, content = content)
    }
}
