/*
 * Renders one `GenericListCardTileInfo` as a Material 3 `ListItem` inside `GenericSurface`, which
 * receives the tile's `onClick` and the `enabled` flag. The title fills the headline slot, and the
 * subtitle and optional description fill the supporting slot. Leading and trailing go straight
 * into the side slots. Unset optional fields fall back to the theme's `onSurface` colour, an
 * unspecified font size and no subtitle line limit.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun GenericListItem(
    item: GenericListCardTileInfo,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
) {
    // `item.onClick` is passed through unchanged and may be null; what a null tap or disabled
    // state looks like is decided by `GenericSurface`.
    GenericSurface(modifier = modifier,
        onClick = item.onClick,
        enabled = enabled,
        content = {
            ListItem(
                headlineContent = {
                    Text(
                        text = item.title,
                        color = item.titleColor ?: MaterialTheme.colorScheme.onSurface,
                        fontSize = item.titleFontSize ?: TextUnit.Unspecified,
                        fontWeight = FontWeight.SemiBold,
                    )
                },
                modifier = Modifier.defaultMinSize(minHeight = 75.dp),
                supportingContent = {
                    item.subtitle?.let {
                        // Drawn only when a subtitle is set. With `subtitleMaxLines` null the
                        // limit is `Int.MAX_VALUE`, so the text wraps rather than ending in an
                        // ellipsis after a fixed number of lines.
                        Text(
                            text = it,
                            color = Color(0xFF879299),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = item.subtitleMaxLines ?: Int.MAX_VALUE,
                        )
                    }
                    item.cardDescription?.invoke()
                },
                leadingContent = item.leading,
                trailingContent = item.trailing,
                colors = ListItemDefaults.colors(containerColor = containerColor),
            )
        })
}
