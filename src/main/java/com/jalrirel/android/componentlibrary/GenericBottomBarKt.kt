/*
 * Draws a bottom bar as a raised Surface in the theme's surfaceContainer colour. The Surface holds
 * the caller's content in a padded, top-start Column. The content is followed by a spacer as tall
 * as the navigation bar inset, so it stays clear of system navigation.
 */
@file:JvmName("GenericBottomBarKt")

package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun GenericBottomBar(
    modifier: Modifier = Modifier,
    disableWindowInsetsBottomHeight: Boolean = false,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.surfaceContainer,
        shadowElevation = 15.dp
    ) {
        // The padding comes from Dimensions.STANDARD_PADDING and applies inside the Surface, so
        // the caller's modifier affects only the outer Surface.
        Column(
            modifier = Modifier
                .padding(Dimensions.STANDARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
            // The spacer sits after the content inside the padded column. When
            // disableWindowInsetsBottomHeight is true, the spacer is skipped and the column ends
            // right after the content plus padding.
            if (!disableWindowInsetsBottomHeight) Spacer(
                Modifier.windowInsetsBottomHeight(
                    WindowInsets.navigationBars
                )
            )
        }
    }
}
