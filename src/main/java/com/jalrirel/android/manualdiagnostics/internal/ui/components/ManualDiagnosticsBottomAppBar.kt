/*
 * Shows the diagnostics bottom bar with repair actions, but only once the view model state is
 * WithResolution. For null or any other state, nothing is drawn. Inside the bar, the
 * mechanic-hotline button appears when isNorthAmerica() is true, and the find-repair-shop button
 * appears when showFindMechanicButton is set. The spacer between them is added only when both
 * buttons show. Because the content is keyed on state through AnimatedContent, a change of state
 * value animates the bar in or out.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.manualdiagnostics.R
import com.jalrirel.android.manualdiagnostics.internal.ui.DiagnosticFlowchartViewModel

/**
 * The button callbacks are passed straight to the buttons. The bar only reports the click and
 * takes no action itself.
 */
@Composable
internal fun ManualDiagnosticsBottomAppBar(
    state: DiagnosticFlowchartViewModel.State?,
    showFindMechanicButton: Boolean,
    findMechanicClicked: () -> Unit,
    mechanicHotlineClicked: () -> Unit
) {
    AnimatedContent(targetState = state, label = "") { currentState ->
        when (currentState) {
            is DiagnosticFlowchartViewModel.State.WithResolution -> {
                GenericBottomBar {
                    // "Call a mechanic" shows whenever we're in NA
                    if (isNorthAmerica()) {
                        GenericButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.call_mechanic_cta),
                            onClick = mechanicHotlineClicked,
                            style = ButtonStyle.Confirmation,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    // Both conditions are required. Otherwise, a single visible button would get a
                    // stray gap above it, or an empty gap would be left at the top.
                    if (isNorthAmerica() && showFindMechanicButton) {
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                    }

                    // And the find mechanic button depends on showFindMechanicButton
                    if (showFindMechanicButton) {
                        // This is independent of region. Outside North America, this can be the
                        // only button, and with the flag off the bar has no buttons at all.
                        GenericButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.find_repair_shop),
                            onClick = findMechanicClicked,
                            style = ButtonStyle.Neutral,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
            else -> {
                // Don't show anything until we have a resolution
            }
        }
    }
}
