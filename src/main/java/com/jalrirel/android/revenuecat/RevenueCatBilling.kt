/*
 * Declares the billing contract that callers depend on. The suspending calls fetch the current
 * offering and entitlements and run purchases or upgrades, with outcomes wrapped in
 * RevenueCatResult.
 */
package com.jalrirel.android.revenuecat

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package

interface RevenueCatBilling {
	suspend fun getCurrentOffering(): RevenueCatResult<Offering>
	suspend fun getEntitlements(): List<EntitlementInfo>
	/**
	 * Takes an Activity because the Play purchase flow is launched from one.
	 */
	suspend fun purchasePackage(
		activity: Activity,
		revCatPackage: Package
	): RevenueCatResult<Purchase>

	suspend fun upgradePackage(
		activity: Activity,
		revCatPackage: Package,
		oldSku: String
	): RevenueCatResult<Purchase>

	suspend fun areSubscriptionsSupported(): Boolean
	fun setAttributes(attrs: Map<String, String>)
	fun reportGooglePlayRevenuecatDesync()
}
