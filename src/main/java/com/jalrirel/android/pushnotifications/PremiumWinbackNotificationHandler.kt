/*
 * Handles the subscription winback push. When the user's premium status is active and eligible, it
 * logs the start of a purchase and opens checkout for the current SKU. It logs a completed
 * purchase only if checkout reports one.
 */
package com.jalrirel.android.pushnotifications

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.premiumbilling.startArrCheckout
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

class PremiumWinbackNotificationHandler(
  private val billing: AppBilling,
  private val endpoint: TrackingEndpoint,
) : NotificationHandler() {

  companion object

  /**
   * A new Tracker is built on each access, always with the same endpoint.
   */
  private val tracker : Tracker get() = Tracker(endpoint)

  override val typesHandled: List<PushNotification.Type>
    get() = listOf(PushNotification.Type.SUBSCRIPTION_WIN_BACK_OFFER)

  override suspend fun onReceived(activity: MainActivity, type: PushNotification.Type) {
    val status = billing.getUserPremiumStatus()
    // The smart cast to Active is what gives access to status.sub below, so both checks must stay
    // together.
    if (status is UserPremiumStatus.Active && status.isArrEligible()) {
      tracker.startedPaySheet()

      // The flow string given here matches the one the tracker adds to both events.
      billing.startArrCheckout(
        activity = activity,
        product = status.sub.sku,
        flow = "arr_immediate_winback_notification"
      ).let { response ->
        if (response.didCompletePurchase) tracker.boughtSubscription()
      }
    }
  }

  /**
   * Sends the two engagement events, each tagged with the same flow argument.
   */
  class Tracker(override val endpoint: TrackingEndpoint) : TracksEvents {
    private fun ArgumentsBuilder.addFlow() : ArgumentsBuilder {
      return put("flow", "arr_immediate_winback_notification")
    }

    fun boughtSubscription() {
      trackEngagementEvent("completed premium purchase") {
        addFlow()
      }
    }

    fun startedPaySheet() {
      trackEngagementEvent("started premium purchase") {
        addFlow()
      }
    }
  }
}
