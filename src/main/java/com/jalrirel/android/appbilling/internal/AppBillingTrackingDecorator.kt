/*
 * Wraps another AppBilling, forwards every call to it and returns its results unchanged, adding
 * Mixpanel tracking on two paths. After the first successful subscription load, it resolves a
 * premium status and pushes it to several Mixpanel properties, then runs a winback check; a flag
 * keeps this to once per instance. Results from regular and upgrade checkouts are inspected, and a
 * package-load failure or an error during checkout is sent as a "Google Checkout Error" event.
 */
package com.jalrirel.android.appbilling.internal

import android.app.Activity
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.AppBilling.ActivateRequest
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse.CheckoutFailed
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse.CheckoutSucceeded
import com.jalrirel.android.appbilling.AppBilling.ImmediateWinbackResponse
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal class AppBillingTrackingDecorator(
    private val delegate: AppBilling,
    private val mixpanel: Mixpanel,
) : AppBilling {

    /**
     * Set only after all five Mixpanel calls finish, so if any of them throws it stays false and
     * the next load tries again.
     */
    private var hasTrackedPremiumStatus = false

    override suspend fun loadUserSubscriptions(): List<Subscription> {
        // If the delegate throws, nothing is tracked. Any returned list, even an empty one,
        // triggers the one-time tracking.
        return delegate.loadUserSubscriptions()
            .alsoTrackSubscriptionsIfNeeded()
    }

    override suspend fun startRegularCheckout(
        activity: Activity,
        sku: String,
        flowString: String
    ): CheckoutResponse {
        return delegate.startRegularCheckout(activity, sku, flowString)
            .alsoTrackErrorIfNeeded()
    }

    override suspend fun startUpgradeCheckout(
        activity: Activity,
        oldGoogleSku: String,
        newGoogleSku: String,
        flowString: String
    ): CheckoutResponse {
        return delegate.startUpgradeCheckout(activity, oldGoogleSku, newGoogleSku, flowString)
            .alsoTrackErrorIfNeeded()
    }

    /**
     * Activation, winback, support checks and sale lookups pass straight through with no tracking.
     */
    override suspend fun activateWithCode(request: ActivateRequest): ActivateResponse {
        return delegate.activateWithCode(request)
    }

    override suspend fun startImmediateWinback(
        productId: String,
        flowString: String
    ): ImmediateWinbackResponse {
        return delegate.startImmediateWinback(productId, flowString)
    }

    override suspend fun areSubscriptionsSupported(): Boolean {
        return delegate.areSubscriptionsSupported()
    }

    override suspend fun loadGoogleSubForSale(sku: String): SubForSale {
        return delegate.loadGoogleSubForSale(sku)
    }

    /**
     * Later loads skip tracking entirely, so properties keep the status from the first load even
     * if the subscriptions change.
     */
    private fun List<Subscription>.alsoTrackSubscriptionsIfNeeded(): List<Subscription> {
        if (!hasTrackedPremiumStatus) {
            val premiumStatus = resolvePremiumStatus()
            mixpanel.setIsPremiumProp(premiumStatus)
            mixpanel.setIsExpProp(premiumStatus)
            mixpanel.setIsArrProp(premiumStatus)
            mixpanel.setMixpanelPremiumStatus(premiumStatus.mappedToMixpanelPremiumStatus())
            mixpanel.trackIfEligibleForWinback(premiumStatus)
            hasTrackedPremiumStatus = true
        }
        return this
    }

    private fun CheckoutResponse.alsoTrackErrorIfNeeded(): CheckoutResponse {
        // A user cancellation counts as an expected outcome and sends no event. Any other failure
        // type falls to else and is returned untracked.
        return when (this) {
            is CheckoutSucceeded,
            CheckoutFailed.UserCancelled -> this
            CheckoutFailed.CouldNotLoadPackage -> {
                mixpanel.trackCouldNotLoadPackage()
                this
            }
            is CheckoutFailed.ErrorDuringCheckout -> {
                mixpanel.trackErrorDuringCheckout(this)
                this
            }
            else -> this
        }
    }

    private fun Mixpanel.trackCouldNotLoadPackage() {
        trackEvent("Google Checkout Error") {
            putMessage("could not load subscription package")
        }
    }

    private fun Mixpanel.trackErrorDuringCheckout(response: CheckoutFailed.ErrorDuringCheckout) {
        trackEvent("Google Checkout Error") {
            // A null message is sent as an empty string, so the event always carries a message
            // property.
            putMessage(response.message ?: "")
        }
    }

    /**
     * Both checkout error events use this same "message" key, so they can be compared side by
     * side.
     */
    private fun PrimitiveArgsBuilder.putMessage(message: String): PrimitiveArgsBuilder {
        return put("message", message)
    }
}
