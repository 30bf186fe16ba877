/*
 * Routes a premium-home checkout by the stored user's USO state. UNAVAILABLE and NOT_FOUND start
 * the Google billing flow, and SUBSCRIBED only refreshes info and logs an error. Every other state
 * starts the Upsellery flow, and a missing user posts a UserIsNull event instead.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.session.UsoState

internal suspend fun startCheckoutInlined(
    subscriptionState: PremiumHomeViewModel.SubscriptionState,
    activity: MainActivity,
    subForSale: SubForSale
) {
    // Read once and handed unchanged to whichever billing flow is picked.
    val isDiscounted = subscriptionState.isDiscounted
    val current = activity.userStore.storedUser
    if (current != null) {
        when (current.uso) {
            UsoState.UNAVAILABLE, UsoState.NOT_FOUND -> activity.premiumHomeViewModel.startGoogleBillingFlow(
                subForSale, activity, current, isDiscounted
            )
            // An already subscribed user reaching checkout starts no purchase; their info is
            // reloaded and the case is logged as an error.
            UsoState.SUBSCRIBED -> {
                activity.premiumHomeViewModel.refreshInfo(
                    current
                )

                activity.logger.e(
                    "PremiumHome",
                    "🔥 Subscribed user saw sell page 🔥",
                )
            }

            else -> {
                activity.premiumHomeViewModel.startUpselleryBillingFlow(subForSale, activity, current, isDiscounted)
            }
        }
    } else {
        // With no stored user no flow can start, so the view model is told and an error is logged.
        activity.premiumHomeViewModel.setEvent(
            PremiumHomeViewModel.Event.UserIsNull)
        activity.logger.e("PremiumHomeFragment:", "🔥 USER IS NULL 🔥")
    }
}
