/*
 * Shows the diagnostic report error screen: a top bar whose back arrow forwards to the back-press
 * dispatcher, and a card with an error message and a retry button. The caller supplies reload,
 * which the button calls directly on each tap. This page keeps no state of its own and does not
 * track whether a retry is underway.
 */
package com.jalrirel.android.diagnosticreport.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.diagnosticreport.R

@Composable
internal fun LoadingFailedPage(reload: () -> Unit) {
    // Read once per composition. If no OnBackPressedDispatcherOwner is provided in the
    // composition, dispatcher is null and the back arrow does nothing instead of crashing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.diagnostic_report),
                onBackPressed = {
                    dispatcher?.onBackPressed()
                }
            )
        },
        content = {
            ScrollableColumn {
                GenericCard {
                    // Filling the card width makes the centered alignment center the message and
                    // button against the card, not against their own widths.
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(stringResource(id = R.string.network_error), color = Color(0xFFFF0033), fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                        Spacer(modifier = Modifier.height(20.dp))
                        // Tapping calls reload exactly as given, with no debouncing, so repeated
                        // taps call it repeatedly.
                        GenericButton(
                            text = stringResource(R.string.retry),
                            onClick = reload,
                            style = ButtonStyle.Destructive
                        )
                    }
                }
            }
        }
    )
}
