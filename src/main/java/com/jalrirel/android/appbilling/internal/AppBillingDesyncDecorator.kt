/*
 * Wraps another AppBilling to detect when Google Play holds purchases that the delegate's
 * subscription list lacks. Only loadUserSubscriptions adds behaviour: it loads the delegate's
 * list, reads the Google purchases, passes each one to the throttled reporter, and notifies
 * RevenueCatBilling of a desync if any Google SKU is absent. Every other method forwards
 * unchanged.
 */
package com.jalrirel.android.appbilling.internal

import android.app.Activity
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.googleplayproducts.GooglePurchasesStore
import com.jalrirel.android.revenuecat.RevenueCatBilling

class AppBillingDesyncDecorator(
    private val google: GooglePurchasesStore,
    private val rcat: RevenueCatBilling,
    private val googleSubReporter: ThrottledSubscriptionReporter,
    private val delegate: AppBilling
) : AppBilling {

    /** True if any subscription in the list has the same SKU as the given Google purchase. */
    private fun List<Subscription>.containsGoogleSub(
        wrapper: GooglePurchasesStore.PurchaseWrapper
    ): Boolean {
        if (isEmpty()) return false
        // Matching is by SKU alone, so a subscription with the same SKU counts as present whatever
        // its other fields hold.
        return any { it.sku == wrapper.sku }
    }

    override suspend fun loadUserSubscriptions(): List<Subscription> {
        val subscriptions = delegate.loadUserSubscriptions()

        // Google purchases are read after the delegate call. Each one is handed to the reporter
        // whether or not it matches.
        val gSubs = google.getPurchases()
        gSubs.forEach { googleSubReporter.reportGoogleSubToServer(it) }
        // Example: the delegate returns SKUs [a], and Google holds purchases with SKUs [a, b].
        // Then only b is kept here, and a desync is reported.
        val googleSubsMissingFromRevenuecat = gSubs.filter {
            subscriptions.containsGoogleSub(it).not()
        }
        val rcatDesynced = googleSubsMissingFromRevenuecat.isNotEmpty()
        if (rcatDesynced) {
            // Reported once per call, however many purchases are missing. The delegate's list is
            // returned unaltered, so callers never see the Google-only purchases.
            rcat.reportGooglePlayRevenuecatDesync()
        }
        return subscriptions
    }

    override suspend fun activateWithCode(request: AppBilling.ActivateRequest): AppBilling.ActivateResponse {
        return delegate.activateWithCode(request)
    }

    override suspend fun areSubscriptionsSupported(): Boolean {
        return delegate.areSubscriptionsSupported()
    }

    override suspend fun startImmediateWinback(productId: String, flowString: String): AppBilling.ImmediateWinbackResponse {
        return delegate.startImmediateWinback(productId, flowString)
    }

    override suspend fun startRegularCheckout(activity: Activity, sku: String, flowString: String): AppBilling.CheckoutResponse {
        return delegate.startRegularCheckout(activity, sku, flowString)
    }

    override suspend fun startUpgradeCheckout(activity: Activity, oldGoogleSku: String, newGoogleSku: String, flowString: String): AppBilling.CheckoutResponse {
        return delegate.startUpgradeCheckout(activity, oldGoogleSku, newGoogleSku, flowString)
    }

    override suspend fun loadGoogleSubForSale(sku: String): SubForSale {
        return delegate.loadGoogleSubForSale(sku)
    }

}
