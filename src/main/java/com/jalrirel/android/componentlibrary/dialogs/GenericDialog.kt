/*
 * Material 3 dialog building blocks for the library. DialogButton maps a ButtonStyle to a fixed
 * pair of container and text colours. GenericDialog passes its slots unchanged to AlertDialog
 * inside the library theme. DialogButton and TextDialogTitle are composables that fit its button
 * and title slots.
 */
package com.jalrirel.android.componentlibrary.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.FIXDTheme

@Composable
fun DialogButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    style: ButtonStyle = ButtonStyle.Confirmation,
    enabled: Boolean = true
) {

    // Both when expressions cover the three ButtonStyle cases with no else branch, so a new style
    // will not compile until both colour tables have a branch for it.
    val backgroundColor = when (style) {
        ButtonStyle.Confirmation -> Color(0xFF25AE4E)
        ButtonStyle.Neutral -> Color(0xFFE9EFF1)
        ButtonStyle.Destructive -> Color(0xFFFF0033)
    }
    // Only the container colour is overridden, so the disabled container colour still comes from
    // ButtonDefaults.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor
    )
    val textColor = when (style) {
        ButtonStyle.Confirmation -> Color.White
        ButtonStyle.Neutral -> Color(0xFF3C444F)
        ButtonStyle.Destructive -> Color.White
    }
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = buttonColors
    ) {
        // The colour is set directly on Text, so the label keeps its style colour when enabled is
        // false instead of taking the disabled content colour.
        Text(
            text = text,
            color = textColor
        )
    }
}

@Composable
fun GenericDialog(
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    onDismissRequest: () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null,
    confirmButton: @Composable () -> Unit
) {

    // Reading colorScheme inside this theme block means the container colour comes from the scheme
    // that this theme provides, not from the caller's.
    FIXDTheme {
        // A null title, text, icon or dismissButton is passed on as null, and AlertDialog leaves
        // that area out; confirmButton is the only required slot.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = confirmButton,
            dismissButton = dismissButton,
            icon = icon,
            title = title,
            text = text,
            containerColor = MaterialTheme.colorScheme.surfaceContainerHighest
        )
    }
}

/** A dialog's title as plain text, in the dialog's title style. */
@Composable
fun TextDialogTitle(text: String) = Text(text = text, style = MaterialTheme.typography.headlineSmall)
