/*
 * Declares the billing contract: premium checks, subscription and product lookup, and purchase
 * launches that take an Activity plus a callback for the Play Billing result.
 */
package com.jalrirel.android.appbilling.internal

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.jalrirel.android.appbilling.InitialCheckoutResponse
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.debugmode.debug.PremiumOverride

interface AppBilling {
    fun isProUser(): Boolean
    fun loadPremiumOverride(): PremiumOverride
    fun loadUserSubscriptions(): List<Subscription>
    fun buyOneTimePurchase(
        activity: Activity,
        callback: (BillingResult) -> Unit,
    )

    /**
     * Suspends and returns an InitialCheckoutResponse, separately from the BillingResult passed to
     * callback.
     */
    suspend fun buy(
        activity: Activity,
        sku: String,
        tag: String,
        callback: (BillingResult) -> Unit,
    ): InitialCheckoutResponse

    /**
     * The result is nullable, so callers must handle a missing SubForSale.
     */
    fun loadGoogleSubForSale(
        sku: String,
        trialEligible: Boolean,
    ): SubForSale?

    suspend fun areSubscriptionsSupported(): Boolean
    suspend fun logAndroidTransactionsToServer()
}
