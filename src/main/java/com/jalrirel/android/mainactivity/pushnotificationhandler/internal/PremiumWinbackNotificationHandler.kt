/*
 * Handles a subscription win-back push by opening the premium sell page, unless the user already
 * has premium access. The sell page is launched through the activity's launcher, and the value
 * returned from that launch is checked. If it reports a subscription, Tracker sends a purchase
 * event tagged with the win-back flow to Mixpanel.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageForPush
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.squareup.moshi.Moshi

internal class PremiumWinbackNotificationHandler(
    private val billing: AppBilling,
    private val mixpanel: Mixpanel,
    private val moshi: Moshi,
) : NotificationHandler() {

    override val typeHandled = PushNotification.Type.SUBSCRIPTION_WIN_BACK_OFFER

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        // Users who already have premium access get nothing: no sell page and no event.
        if (billing.getUserPremiumStatus().hasPremiumAccess) return
        val launcher = activity.activityLauncher
        val intent = activity.getPremiumSellPageForPush(moshi, null)
        if (launcher.launch(intent).didSubscribeFromSellPage()) {
            tracker.boughtSubscription()
        }
    }

    /**
     * A new Tracker is built on each read. It holds only the Mixpanel reference, so no state
     * carries over between reads.
     */
    private val tracker get() = Tracker(mixpanel)
    class Tracker(private val mixpanel: Mixpanel) {
        private fun addFlow(
            builder: PrimitiveArgsBuilder,
        ) = with(builder) {
            put("flow", "immediate_winback_notification")
        }

        fun boughtSubscription() {
            mixpanel.trackEvent("completed premium purchase") { addFlow(this) }
        }
    }

    companion object
}
