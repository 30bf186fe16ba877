package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A generic Composable that renders a Card with consistent styling across the application.
 *
 * @param modifier The modifier to be applied to the card.
 * @param onClick Optional click handler; when null the card is not clickable.
 * @param border Optional border of the card.
 * @param containerColor The background color of the card.
 * @param content The content (Composables) to be displayed inside the card.
 */
@Composable
fun GenericCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    border: BorderStroke? = null,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
    content: @Composable ColumnScope.() -> Unit
) {
    // The default containerColor is read from the caller's theme before FIXDTheme applies, so only
    // the content sees FIXDTheme.
    FIXDTheme {
        val cardModifier = modifier
            .background(Color.Transparent)

        // Material3 Card has separate overloads for non-clickable and clickable cards. Passing
        // onClick makes the card clickable, so null selects the plain overload.
        if (onClick == null) {
            Card(
                modifier = cardModifier,
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = containerColor,
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                border = border,
                content = content,
            )
        } else{
            // The shape, colors, elevation and border must stay identical to the branch above, or
            // clickable cards will look different.
            Card(
                modifier = cardModifier,
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = containerColor,
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                border = border,
                content = content,
                onClick = onClick,
            )
        }
    }

}
