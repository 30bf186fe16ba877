/*
 * Draws the screen's bottom bar with a single confirmation button. Both its label and its click
 * behaviour come from the premium state passed in. The caller supplies the two actions, and this
 * composable only decides which one runs, if any.
 */
package com.jalrirel.android.repairtools.mechanichotline.internal.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineViewModel.PremiumState

@Composable
fun MechanicHotlineBottomBarButton(
    state: PremiumState,
    callMechanicAction: () -> Unit,
    getPremiumAction: (UserPremiumStatus) -> Unit,
) {
    GenericBottomBar {
        // The label comes from state.hasPremium(), but the click reads status.hasPremiumAccess, so
        // the two are decided separately. If status is null, the click is ignored even though a
        // label is still shown.
        GenericButton(
            text = getButtonText(state),
            style = ButtonStyle.Confirmation,
            onClick = {
                // Users with premium access call a mechanic; the rest are offered premium.
                when (state) {
                    is PremiumState.PremiumIsSupported -> state.status?.let { status ->
                        if (status.hasPremiumAccess) {
                            callMechanicAction()
                        } else {
                            getPremiumAction(status)
                        }
                    }

                    // When premium is not supported, the button is still drawn, but clicking it
                    // does nothing.
                    PremiumState.PremiumIsNotSupported -> {}
                }
            },
            horizontalPadding = Dimensions.STANDARD_PADDING
        )
    }
}

/**
 * This is composable only because stringResource must be called during composition.
 */
@Composable
private fun getButtonText(state: PremiumState): String = when (state) {
    PremiumState.PremiumIsNotSupported -> stringResource(R.string.premium_not_supported)
    is PremiumState.PremiumIsSupported ->
        if (state.hasPremium()) {
            stringResource(R.string.call_a_fixd_mechanic)
        } else {
            stringResource(R.string.get_fixd_premium)
        }
}
