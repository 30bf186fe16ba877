/*
 * A titled dialog whose body is arbitrary composable content, built from a plain Dialog and a
 * Surface rather than from AlertDialog. The Surface uses AlertDialog's shape and tonal elevation
 * and the same container colour as GenericDialog, so both kinds of dialog look alike. A padded
 * title bar row sits above a divider, and the caller's content follows it with no extra padding.
 */
package com.jalrirel.android.componentlibrary.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.FIXDTheme
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.TopBarActionIconButton

/**
 * onDismiss runs when Dialog reports a dismiss request, such as a back press or a tap outside.
 * When button is non-null, it adds an action icon at the right end of the title bar.
 */
@Composable
fun InfoDialog(
    onDismiss: () -> Unit,
    title: String,
    button: TopBarActionIconButton? = null,
    content: @Composable () -> Unit
) {
    FIXDTheme {
        // Dialog draws no container of its own, so the Surface below supplies the shape, colour
        // and elevation.
        Dialog(onDismissRequest = onDismiss) {
            Surface(
                shape = AlertDialogDefaults.shape,
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
                tonalElevation = AlertDialogDefaults.TonalElevation
            ) {
                // The column takes the full width the dialog window allows and centres its
                // children horizontally.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(  // title bar...
                            modifier = Modifier
                                    .padding(Dimensions.STANDARD_PADDING),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                    ) {
                        IconButton(
                            onClick = onDismiss
                        ) {
                        }
                        // weight(1F, true) gives the title all the width that the two side buttons
                        // leave, and TextAlign.Center centres it inside that space. The title is
                        // therefore centred on the dialog only when both side slots are equally
                        // wide.
                        Text(
                            text = title,
                            modifier = Modifier
                                .weight(1F, true),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleLarge
                        )
                        if (button != null) {
                            // Clicking the action runs only button.onClick, so the dialog stays
                            // open unless that lambda dismisses it.
                            IconButton(
                                    onClick = button.onClick
                            ) {
                                // Because size(25.dp) is chained after button.modifier, any size
                                // the caller's modifier already sets takes precedence over 25dp.
                                Image(
                                        imageVector = button.imageVector,
                                        contentDescription = null,
                                        modifier = button.modifier
                                                .size(25.dp),
                                        colorFilter = ColorFilter.tint(
                                                button.color ?: MaterialTheme.colorScheme.onSurface
                                        )
                                )
                            }
                        } else {
                            // Invisible placeholder that keeps the title centered
                            IconButton(
                                    modifier = Modifier
                                            .alpha(0F),
                                    onClick = onDismiss,
                            ) {
                            }
                        }
                    }
                    // The divider spans the full column width under the padded title bar,
                    // separating it from the caller's content.
                    GenericHorizontalDivider(color = MaterialTheme.colorScheme.onSurface)
                    content()
                }
            }
        }
    }
}
