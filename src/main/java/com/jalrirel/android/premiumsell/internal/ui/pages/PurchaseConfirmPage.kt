/*
 * Shows a welcome page after a purchase or trial start: a scaffold with a welcome-titled top bar,
 * a bottom bar of buttons and a body card. The caller's two lambdas are passed through unchanged:
 * onContinueClicked goes to the top bar and the continue-style buttons, and onOptOutLinkClicked
 * goes to the opt-out control. The confirmationPageV2 flag picks where that opt-out control
 * appears, either as a bottom-bar button or as a text button under the card. In preview inspection
 * mode the DI lookup is skipped.
 */
package com.jalrirel.android.premiumsell.internal.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.premiumsell.R
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Generic Composable to invoke the welcome page when a user makes a purchase, or starts a trial
 * @param onOptOutLinkClicked what to do when a user selects the "opt out" or "trial" link
 * @param onContinueClicked what to do when a user selects continue
 */
@Composable
fun PurchaseConfirmPage(
    onOptOutLinkClicked: () -> Unit,
    onContinueClicked: () -> Unit
) {
    // The DI container is not available in previews
    if (!LocalInspectionMode.current) {
        val abTester: AppAbTester by localDI().instance()
    }
    // This flag is read twice, by the bottom bar and by the body, so both places switch layouts
    // together.
    val confirmationPageV2 = false
    // onContinueClicked is also given to the top bar, so leaving through the top bar runs the same
    // callback as the continue button.
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.purchase_confirm_welcome),
                onContinueClicked
            )
        },
        bottomBar = {
            GenericBottomBar {
                // When the flag is true, the opt-out action becomes a neutral-style button placed
                // above a confirmation-style button. Each button gets large horizontal padding.
                if (confirmationPageV2) {
                    GenericButton(
                        modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                        text = stringResource(R.string.accidental_purchase),
                        onClick = onOptOutLinkClicked,
                        style = ButtonStyle.Neutral,
                        fontWeight = FontWeight.Bold
                    )
                    // This spacer keeps the two stacked buttons apart by the same large padding
                    // used at their sides.
                    Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                    GenericButton(
                        modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                        text = stringResource(R.string.explore_premium),
                        onClick = onContinueClicked,
                        style = ButtonStyle.Confirmation,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    // When the flag is false, a single continue button is shown without the
                    // horizontal padding modifier.
                    GenericButton(
                        text = stringResource(R.string.continue_button),
                        onClick = onContinueClicked,
                        style = ButtonStyle.Confirmation,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        },
    ) {
        // The body fills the scaffold content area inside standard padding and stacks its content
        // from the top-start corner.
        Column(
            modifier = Modifier.padding(Dimensions.STANDARD_PADDING).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GenericCard {
                purchaseConfirmGenericCard()
            }
            // This is the opposite of the bottom-bar branch, so the opt-out action is shown
            // exactly once for either flag value.
            if (!confirmationPageV2) {
                TextButton(onClick = onOptOutLinkClicked) {
                    purchaseConfirmTextButton()
                }
            }
        }
    }
}
