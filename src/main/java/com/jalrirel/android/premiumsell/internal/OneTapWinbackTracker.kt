/*
 * Sends Mixpanel events for the one-tap winback flow. There are events for the previous
 * subscription, the server's winback response, the view-model state after that response, and the
 * user's tap. Each public method sends exactly one event. Objects are reduced to primitive
 * properties: class simple names stand in for response and state types, and subscription details
 * become booleans.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal interface OneTapWinbackTracker {

    fun trackStatePostServerWinbackResponse(state: PremiumSellViewModel.State)

    fun trackServerWinbackResponse(response: AppBilling.ImmediateWinbackResponse)

    fun userTappedOneClickWinback()

    fun trackOneTapPreviousSub(subscription: Subscription)

    class Impl(
        private val mixpanel: Mixpanel
    ) : OneTapWinbackTracker {

        // Always records the response's class name. Only a SubscriptionReturned response adds
        // entitlement and whether a churnbuster URI exists. The URI itself is never sent, only its
        // presence.
        private fun argumentsForWinbackResponse(response: AppBilling.ImmediateWinbackResponse): Map<String, Any> {
            return buildPrimitiveArgs {
                put("response name", response.javaClass.simpleName)

                if (response is AppBilling.ImmediateWinbackResponse.SubscriptionReturned) {
                    put("is entitled", response.subscription.isEntitled)
                    put("has churnbuster link", response.subscription.churnbusterUri != null)
                }
            }
        }

        override fun trackOneTapPreviousSub(subscription: Subscription) {
            mixpanel.trackEvent(eventName = "track one tap previous sub") {
                // Three booleans are read from the subscription, which itself is not sent.
                put("is entitled", subscription.isEntitled)
                put("is google sub", subscription.isGoogleSub)
                put("is winback eligible", subscription.immediateWinbackEligible)
            }
        }

        override fun trackServerWinbackResponse(response: AppBilling.ImmediateWinbackResponse) {
            mixpanel.trackEvent(eventName = "track server winback response") {
                // Reuses the shared argument builder so this event carries the same properties
                // computed for the response.
                putPrimitiveArgs(argumentsForWinbackResponse(response))
            }
        }

        override fun trackStatePostServerWinbackResponse(state: PremiumSellViewModel.State) {
            mixpanel.trackEvent(eventName = "track state post server winback response") {
                // Only the state's class name is recorded, none of its contents.
                put("state name", state.javaClass.simpleName)
            }
        }

        override fun userTappedOneClickWinback() {
            // Sends the event with no properties.
            mixpanel.trackEvent("user tapped one click winback", emptyPrimitiveArgs())
        }
    }
}
