/*
 * Shows a bottom checkout bar only in subscription states that can still buy. Arr, Exp and
 * Unsubscribed get a bold confirmation button that calls startBillingFlow. Loading, Subscribing
 * and Subscribed render nothing. buttonTitle maps the same states to a label: upgrade text for Arr
 * and Exp, go-premium text for Unsubscribed, and an empty string otherwise.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton

@Composable
internal fun CheckoutButton(
    subscriptionState: PremiumHomeViewModel.SubscriptionState,
    startBillingFlow: () -> Unit,
) {
    // Both functions switch on the same state groups, so any new state needs a branch in each of
    // them.
    when (subscriptionState) {
        is PremiumHomeViewModel.SubscriptionState.Arr, is PremiumHomeViewModel.SubscriptionState.Exp, is PremiumHomeViewModel.SubscriptionState.Unsubscribed -> {
            GenericBottomBar {
                GenericButton(
                    text = buttonTitle(state = subscriptionState),
                    onClick = startBillingFlow,
                    style = ButtonStyle.Confirmation,
                    horizontalPadding = Dimensions.STANDARD_PADDING,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        is PremiumHomeViewModel.SubscriptionState.Loading, is PremiumHomeViewModel.SubscriptionState.Subscribing, is PremiumHomeViewModel.SubscriptionState.Subscribed -> {}
    }
}

/**
 * The resource id is resolved through stringResource, so this must run during composition. A null
 * id yields an empty string instead of a lookup.
 */
@Composable
internal fun buttonTitle(state: PremiumHomeViewModel.SubscriptionState) = when (state) {
    is PremiumHomeViewModel.SubscriptionState.Arr, is PremiumHomeViewModel.SubscriptionState.Exp -> R.string.upgrade_today
    is PremiumHomeViewModel.SubscriptionState.Unsubscribed -> R.string.go_premium_with_fixd
    is PremiumHomeViewModel.SubscriptionState.Loading, is PremiumHomeViewModel.SubscriptionState.Subscribing, is PremiumHomeViewModel.SubscriptionState.Subscribed -> null
}.run { if (this != null) stringResource(this) else "" }
