/*
 * Offers a subscription checkout when a win-back offer push is opened. onReceived runs only for
 * SUBSCRIPTION_WIN_BACK_OFFER and returns early unless the billing status reports isArr. It then
 * starts checkout for the current subscription's sku and logs analytics events before and after,
 * through a Tracker.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.appbilling.requireSub
import com.jalrirel.android.appbilling.startArrCheckout
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotifications.NotificationHandler

internal class PremiumWinbackNotificationHandler(
    private val billing: AppBilling,
    private val mixpanel: Mixpanel,
) : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, type: PushNotification.Type) {
        val premiumStatus = billing.getUserPremiumStatus()
        if (!premiumStatus.isArr) return

        getTracker().startedPaySheet()

        // Checkout is started for the sku of the user's existing subscription, and the same flow
        // string labels both the checkout and the events.
        val subToBuy = premiumStatus.requireSub().sku

        val purchaseInfo = billing.startArrCheckout(activity, subToBuy, "arr_immediate_winback_notification")
        // The completion event is logged only when the purchase finished; a cancelled sheet leaves
        // only the started event.
        if (purchaseInfo.didCompletePurchase) {
            getTracker().boughtSubscription()
        }
    }

    override fun getTypesHandled(): List<PushNotification.Type> {
        return listOf(PushNotification.Type.SUBSCRIPTION_WIN_BACK_OFFER)
    }

    companion object

    class Tracker(
        private val mixpanel: Mixpanel
    ) {
        private fun PrimitiveArgsBuilder.addFlow(): PrimitiveArgsBuilder = this
            .put("flow", "arr_immediate_winback_notification")

        fun startedPaySheet() {
            mixpanel.trackEvent("started premium purchase") {
                addFlow()
            }
        }

        fun boughtSubscription() {
            mixpanel.trackEvent("completed premium purchase") {
                addFlow()
            }
        }

    }

    /**
     * Creates a new Tracker on each call; it holds no state besides mixpanel, so the behaviour is
     * the same either way.
     */
    private fun getTracker(): Tracker {
        return Tracker(mixpanel)
    }
}
