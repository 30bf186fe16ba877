/*
 * Draws a Material 3 Card with a fixed 12dp rounded shape and a 2dp default elevation, around
 * caller-supplied content. Callers choose the container color (white by default), an optional
 * border and an optional click handler, and both branches pass the same styling.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericCard2(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    borderStroke: BorderStroke? = null,
    color: Color = Color.White,
    content: @Composable () -> Unit,
) {
    val cardModifier = modifier.background(Color.Transparent)
    val cardColors = CardDefaults.cardColors(containerColor = color)
    val cardElevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    val cardShape = RoundedCornerShape(12.dp)

    // A null onClick selects the Card overload without a click parameter, so the card gets no
    // click handling; any non-null handler selects the clickable overload instead.
    if (onClick == null) {
        Card(
            modifier = cardModifier,
            shape = cardShape,
            colors = cardColors,
            elevation = cardElevation,
            border = borderStroke,
        ) {
            content()
        }
    } else {
        Card(
            onClick = onClick,
            modifier = cardModifier,
            shape = cardShape,
            colors = cardColors,
            elevation = cardElevation,
            border = borderStroke
        ) {
            content()
        }
    }
}
