/*
 * Draws the checkout bottom bar for each sell view-model state. During Checkout it shows a fixed
 * bar, after a failed offering load a destructive reload button, and after success nothing. In any
 * other state it shows a fine-print line above the confirmation button, but only when the state
 * has a sub for sale. Clicks go straight to the passed callbacks, and title is the button label.
 */
package com.jalrirel.android.premiumsell.internal.ui.components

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
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.ui.ComposableSingletonsSellPageActivity

@Composable
internal fun CheckoutButton(
    state: PremiumSellViewModel.State,
    onCheckoutClicked: () -> Unit,
    reloadOffer: () -> Unit,
    title: String,
    isDownsell: Boolean = false
) {
    when (state) {
        is PremiumSellViewModel.State.Checkout -> {
            GenericBottomBar(content = ComposableSingletonsSellPageActivity.lambda1)
        }
        is PremiumSellViewModel.State.OfferingLoadFailed -> {
            GenericBottomBar {
                GenericButton(
                    text = stringResource(R.string.reload_offer),
                    onClick = reloadOffer,
                    style = ButtonStyle.Destructive,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        is PremiumSellViewModel.State.CheckoutSuccess -> Unit
        else -> state.subForSaleIfAvailable?.let { sub ->
            GenericBottomBar {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Downsell pages show the introductory-price footnote and other pages the
                    // free-trial footnote; if that optional field is null, only the button is
                    // drawn, with no spacer, since each Spacer sits inside its let.
                    if (isDownsell) {
                        sub.introductoryPrice?.let {
                            // Filled with the introductory price, then the full price, each via
                            // format(); this text uses narrower horizontal padding than the trial
                            // line.
                            Text(
                                text = stringResource(
                                    id = R.string.downsell_footnote,
                                    it.format(),
                                    sub.price.format(),
                                ),
                                modifier = Modifier.padding(horizontal = Dimensions.SMALL_PADDING),
                                color = Color(0xFF879299),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.height(height = Dimensions.SMALL_PADDING))
                        }
                    } else {
                        sub.freeTrialPeriod?.let {
                            // Filled with the trial period via toFormattedString(), then the full
                            // price via format().
                            Text(
                                text = stringResource(
                                    id = R.string.alt_sell_fine_print3,
                                    it.toFormattedString(),
                                    sub.price.format(),
                                ),
                                modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING),
                                color = Color(0xFF879299),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.height(height = Dimensions.SMALL_PADDING))
                        }
                    }
                    // Drawn in every branch of the sub-available case, below any footnote.
                    GenericButton(
                        text = title,
                        onClick = onCheckoutClicked,
                        style = ButtonStyle.Confirmation,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
