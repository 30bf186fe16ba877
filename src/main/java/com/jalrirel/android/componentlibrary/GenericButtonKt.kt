/*
 * Renders a full-width Material 3 button whose container color, icon tint and text color all come
 * from one ButtonStyle value. The caller's modifier is widened to fill the width and inset by
 * horizontalPadding before it reaches Button, together with shape, content padding and the enabled
 * flag. Inside the button, an optional icon sized from the font size is drawn first, then a small
 * spacer, then the centered label.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each when below lists the three styles with no else branch, so adding a ButtonStyle value means
 * adding a branch to all three before this compiles.
 */
@Composable
fun GenericButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    style: ButtonStyle,
    fontSize: TextUnit = 22.sp,
    horizontalPadding: Dp = 60.dp,
    fontWeight: FontWeight = FontWeight.Bold,
    fontStyle: FontStyle? = null,
    enabled: Boolean = true,
    icon: Painter? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shape: Shape = ButtonDefaults.shape
) {

    // Define the container color based on the selected style
    val buttonColor = when (style) {
        ButtonStyle.Confirmation -> Color(0xFF25AE4E) // Green
        ButtonStyle.Neutral -> Color(0xFFE9EFF1)   // Light gray
        ButtonStyle.Destructive -> Color(0xFFFF0033) // Red
    }

    // Fill the available width, inset horizontally
    val finalModifier = modifier.fillMaxWidth().padding(horizontal = horizontalPadding)

    // Only containerColor is overridden, so when enabled is false Button falls back to the default
    // disabled container color from buttonColors.
    Button(
        onClick = { onClick() }, modifier = finalModifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor),
        contentPadding = contentPadding,
    ) {
        icon?.let {
            // Neutral's light container needs a dark tint to stay visible, while the other two
            // styles use white.
            val iconTint = when (style) {
                ButtonStyle.Confirmation -> Color.White
                ButtonStyle.Neutral -> Color(0xFF3C444F)
                ButtonStyle.Destructive -> Color.White
            }
            // The font size number is reused as dp, so the default 22.sp gives 22.dp whatever the
            // user's font scale, and the icon becomes a square of SMALL_PADDING plus 22.dp.
            val sizeOfTitle = fontSize.value.dp
            val padding = Dimensions.SMALL_PADDING + sizeOfTitle
            Icon(
                painter = it, contentDescription = null,
                modifier = Modifier.size(padding),
                tint = iconTint
            )
            // Add spacing between icon and text
            Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING / 2))
        }

        // Determine text color based on style
        val textColor = when (style) {
            ButtonStyle.Confirmation -> Color.White
            ButtonStyle.Neutral -> Color(0xFF3C444F)
            ButtonStyle.Destructive -> Color.White
        }

        // Color is passed to Text directly, so the label keeps its style color even when the
        // button is disabled.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            textAlign = TextAlign.Center
        )

    }

}
