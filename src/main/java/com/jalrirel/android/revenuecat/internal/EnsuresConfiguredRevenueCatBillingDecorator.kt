/*
 * Wraps another RevenueCatBilling so that the shared RevenueCat client is configured with the
 * current session's user before any overridden call reaches it. Each overridden method first calls
 * configureRevCatIfNeeded, then passes its arguments unchanged to baseImpl and returns the result.
 * Configuration is therefore lazy: it happens on whichever overridden method runs first, and later
 * calls skip it once it has succeeded.
 */
package com.jalrirel.android.revenuecat.internal

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.Purchase
import com.jalrirel.android.revenuecat.RevenueCatBilling
import com.jalrirel.android.revenuecat.RevenueCatResult
import com.jalrirel.android.session.SessionClient
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package

/**
 * Makes sure that `RevenueCat`, the underlying API, is configured with our session data before calling the main
 * implementation.
 */
internal class EnsuresConfiguredRevenueCatBillingDecorator(
    private val applicationContext: Context,
    private val sessionClient: SessionClient,
    private val baseImpl: RevenueCatBilling,
    private val wrapper: RevenueCatWrapper
) : RevenueCatBilling by baseImpl {

    /**
     * Set only after wrapper.configure returns, so a configure call that throws leaves it false
     * and the next call tries again.
     */
    private var hasConfigured = false

    private fun configureRevCatIfNeeded() {
        if (hasConfigured) return
        // getPurchasesConfiguration reads requireSession() at this moment, so the session must be
        // available by the first billing call, and the user ID used is whoever is signed in then.
        wrapper.configure(sessionClient.getPurchasesConfiguration(applicationContext))
        hasConfigured = true
    }

    override suspend fun areSubscriptionsSupported(): Boolean {
        configureRevCatIfNeeded()
        return baseImpl.areSubscriptionsSupported()
    }

    override suspend fun getCurrentOffering(): RevenueCatResult<Offering> {
        configureRevCatIfNeeded()
        return baseImpl.getCurrentOffering()
    }

    override suspend fun getEntitlements(): List<EntitlementInfo> {
        configureRevCatIfNeeded()
        return baseImpl.getEntitlements()
    }

    override suspend fun purchasePackage(activity: Activity, revCatPackage: Package): RevenueCatResult<Purchase> {
        configureRevCatIfNeeded()
        return baseImpl.purchasePackage(activity, revCatPackage)
    }

    /**
     * The non-suspending methods also configure first, because the base implementation sends them
     * straight to the shared RevenueCat instance.
     */
    override fun reportGooglePlayRevenuecatDesync() {
        configureRevCatIfNeeded()
        baseImpl.reportGooglePlayRevenuecatDesync()
    }

    override fun setAttributes(attrs: Map<String, String>) {
        configureRevCatIfNeeded()
        baseImpl.setAttributes(attrs)
    }

    override suspend fun upgradePackage(
        activity: Activity,
        revCatPackage: Package,
        oldSku: String
    ): RevenueCatResult<Purchase> {
        configureRevCatIfNeeded()
        return baseImpl.upgradePackage(activity, revCatPackage, oldSku)
    }
}
