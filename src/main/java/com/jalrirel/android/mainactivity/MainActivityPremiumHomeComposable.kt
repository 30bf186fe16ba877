/*
 * Renders the premium home page for MainActivity, wiring its callbacks to checkout, engagement
 * tracking, navigation and scanning, and renders view model dialog events through EventHandling. A
 * launched effect passes premiumHomeResume a callback that runs onPageSeen. onPageSeen combines
 * the stored user's purchase eligibility with the billing premium status and reports the sell-page
 * view through trackUnsubscribed. The caller-owned hasAlreadyVisitedPremiumHome flag is the state
 * these functions share: trackUnsubscribed sets it after reporting, and onPageSeen does nothing
 * once it is true.
 */
package com.jalrirel.android.mainactivity

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import com.jalrirel.android.mainactivity.premiumhome.PremiumHomePage
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.EventHandling
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.getPostSellPageIntent
import com.jalrirel.android.session.UsoState

@Composable
internal fun MainActivity.ComposablePremiumHomeView(
    lifecycleEvent: Lifecycle.Event,
    hasAlreadyVisitedPremiumHome: MutableState<Boolean>,
    subscriptionState: State<PremiumHomeViewModel.SubscriptionState>,
    navBarNavController: NavHostController,
    userId: Int,
    context: Context,
    event: State<PremiumHomeViewModel.Event?>,
) {
    // Reports the sell page view and reloads the subscription state when the page comes back to the foreground.
    LaunchedEffect(lifecycleEvent) {
        // Keyed on lifecycleEvent, so each new event cancels the running block and starts another;
        // onPageSeen runs only if premiumHomeResume calls the lambda.
        premiumHomeResume(lifecycleEvent) { onPageSeen(hasAlreadyVisitedPremiumHome) }
    }
    // The startCheckout lambda reads subscriptionState.value when it is invoked, so it sees the
    // current state even though it is remembered against the State holder; the lambda's second
    // parameter is ignored.
    PremiumHomePage(
        subscriptionState = subscriptionState.value,
        startCheckout = remember(this, subscriptionState) {
            { subForSale, _ -> startCheckout(subForSale, subscriptionState.value) }
        },
        subscribedEngagement = remember(engagement) { engagement::clickedFeatureButtonSubscribed },
        unsubscribedEngagement = remember(engagement) { engagement::clickedFeatureButtonUnsubscribed },
        goToRenlaNex = remember(this) { { postNavEvent(MainActivityEvent.GoToRenlaNex(it)) } },
        onScan = remember(navBarNavController, this, userId) { {
            navBarNavController.navigate(NavigationItem.SCAN.route)
            resolveSensorAndScan(userId)
        } },
        userId = userStore.storedUser?.id,
    )
    EventHandling(
        event = event.value,
        onDismiss = remember(this) { { premiumHomeViewModel.dismissDialog() } },
        onStartPostPurchase = remember(this, context) { {
            premiumHomeViewModel.dismissDialog()
            context.startActivity(context.getPostSellPageIntent(moshi))
        } },
    )
}

private fun MainActivity.onPageSeen(hasAlreadyVisitedPremiumHome: MutableState<Boolean>) {
    if (hasAlreadyVisitedPremiumHome.value) return
    val usoState = userStore.storedUser?.uso ?: UsoState.UNAVAILABLE
    val canPurchase = usoState.canPurchase()
    // Only some cases report: Active with isArr and Expired report with lapsed = true, and
    // NoSubscriptions reports with lapsed = false; Active without isArr reports nothing and leaves
    // the flag false, so a later call checks again.
    when (val status = billing.userPremiumStatus) {
        is UserPremiumStatus.Active -> {
            if (status.isArr) trackUnsubscribed(hasAlreadyVisitedPremiumHome, canPurchase, true)
        }
        is UserPremiumStatus.Expired -> trackUnsubscribed(hasAlreadyVisitedPremiumHome, canPurchase, true)
        UserPremiumStatus.NoSubscriptions -> trackUnsubscribed(hasAlreadyVisitedPremiumHome, canPurchase, false)
    }
}

private fun MainActivity.trackUnsubscribed(
    hasAlreadyVisitedPremiumHome: MutableState<Boolean>,
    canPurchase: Boolean,
    lapsed: Boolean,
) {
    engagement.sawPremiumHomeSellPage(canPurchase, lapsed, PremiumSellEntryPoint.HOME_PAGE.toEngagementName())
    hasAlreadyVisitedPremiumHome.value = true
}
