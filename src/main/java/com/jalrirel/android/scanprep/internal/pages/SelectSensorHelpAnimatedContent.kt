/*
 * Shows a troubleshooting help card with equal spacing above and below it, for use inside an
 * animated visibility block. A bold centered heading and a centered body text sit above a
 * confirmation-styled button. Pressing the button calls the callback given at construction, so
 * whatever a click should do is decided by the caller.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.scanprep.R

/**
 * A help card with a button for troubleshooting tips
 * @param onHelpButtonClicked called when the button is clicked.
 */
class SelectSensorHelpAnimatedContent(
    private val onHelpButtonClicked: () -> Unit
) {
    /**
     * Composes the card each time it is called; the callback is fixed per instance, so a different
     * click action needs a new instance.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            // A STANDARD_PADDING gap above the card, matched by the one after it, keeps the card
            // apart from the content around it in the enclosing layout.
            Spacer(
                modifier = Modifier.height(
                    Dimensions.STANDARD_PADDING
                )
            )
            // Inside the card, a full-width column with LARGE_PADDING centers each child
            // horizontally, and TextAlign.Center also centers the lines within each wrapped text.
            GenericCard(
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimensions.LARGE_PADDING),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(
                                id = R.string.still_not_connecting
                            ),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        // The same STANDARD_PADDING gap separates heading, body and button, so the
                        // three pieces are evenly spaced.
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                        Text(
                            text = stringResource(id = R.string.help_body),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                        // The constructor callback is passed straight through as onClick with no
                        // extra handling, and the font size, style and weight are set explicitly.
                        GenericButton(
                            text = stringResource(
                                id = R.string.troubleshooting_tips
                            ),
                            onClick = onHelpButtonClicked,
                            style = ButtonStyle.Confirmation,
                            fontSize = 18.sp,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            )
            Spacer(
                modifier = Modifier.height(
                    Dimensions.STANDARD_PADDING
                )
            )
        }
    }
}
