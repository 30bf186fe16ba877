/*
 * Wraps an AppBilling delegate so callers can check premium status and start purchases without
 * passing SKUs or user identity. Sale lookups and checkouts forward to the delegate with a fixed
 * SKU string per method, using startUpgradeCheckout when an old purchase token is given and
 * startRegularCheckout otherwise. Premium checks load the user's subscriptions through the
 * delegate, keyed by the user and device ids from the session, and filter them with
 * PremiumVerifier. Each call loads subscriptions afresh, and nothing is cached between calls.
 */
package com.jalrirel.android.billing

import android.app.Activity
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionClient

interface AppBillingPremiumWrapper {
	suspend fun getAnyPremiumSubscription(): Subscription?

	suspend fun isPremiumEntitled(): Boolean

	suspend fun loadArrSubForSale(): SubForSale

	suspend fun loadExpSubForSale(): SubForSale

	suspend fun loadStandardMonthlySubForSale(): SubForSale

	suspend fun loadStandardYearlySubForSale(): SubForSale

	suspend fun startArrCheckout(activity: Activity, oldPurchaseToken: String): AppBilling.CheckoutResponse

	suspend fun startCheckoutBySku(activity: Activity, sku: String): AppBilling.CheckoutResponse

	suspend fun startExpCheckout(activity: Activity): AppBilling.CheckoutResponse

	suspend fun startPremiumMonthlyCheckout(activity: Activity): AppBilling.CheckoutResponse

	suspend fun startPremiumUpgradeCheckout(activity: Activity, oldPurchaseToken: String): AppBilling.CheckoutResponse

	suspend fun startPremiumYearlyCheckout(activity: Activity): AppBilling.CheckoutResponse

	class Impl(
		val delegate: AppBilling,
		val sessionClient: SessionClient,
		val premiumVerifier: PremiumVerifier
	) : AppBillingPremiumWrapper {
		override suspend fun getAnyPremiumSubscription(): Subscription? {
			// Entitled subscriptions are moved to the front, so an entitled premium one is
			// preferred, but a premium subscription that is not entitled is still returned when no
			// entitled one exists.
			val subscriptions = delegate.loadUserSubscriptions(userId, deviceId).prioritizeEntitledSubs()

			return subscriptions.firstOrNull { premiumVerifier.isSubscriptionPremium(it) }
		}

		override suspend fun isPremiumEntitled(): Boolean {
			// This is stricter than getAnyPremiumSubscription, because a premium subscription only
			// counts here if it is also entitled.
			return getActivePremiumSubscription() != null
		}

		override suspend fun loadArrSubForSale(): SubForSale {
			return delegate.loadSubscriptionForSale("fixd_premium_yearly_35")
		}

		override suspend fun loadExpSubForSale(): SubForSale {
			return delegate.loadSubscriptionForSale("fixd_premium_yearly_35")
		}

		override suspend fun loadStandardMonthlySubForSale(): SubForSale {
			return delegate.loadSubscriptionForSale("fixd_premium_monthly_10")
		}

		override suspend fun loadStandardYearlySubForSale(): SubForSale {
			return delegate.loadSubscriptionForSale("fixd_premium_yearly_70")
		}

		override suspend fun startArrCheckout(activity: Activity, oldPurchaseToken: String): AppBilling.CheckoutResponse {
			return delegate.startUpgradeCheckout(activity, oldPurchaseToken, "fixd_premium_yearly_35")
		}

		/**
		 * This is the only checkout whose SKU is chosen by the caller, and it is passed through
		 * unchanged.
		 */
		override suspend fun startCheckoutBySku(activity: Activity, sku: String): AppBilling.CheckoutResponse {
			return delegate.startRegularCheckout(activity, sku)
		}

		override suspend fun startExpCheckout(activity: Activity): AppBilling.CheckoutResponse {
			return delegate.startRegularCheckout(activity, "fixd_premium_yearly_35")
		}

		override suspend fun startPremiumMonthlyCheckout(activity: Activity): AppBilling.CheckoutResponse {
			return delegate.startRegularCheckout(activity, "fixd_premium_monthly_10")
		}

		override suspend fun startPremiumUpgradeCheckout(activity: Activity, oldPurchaseToken: String): AppBilling.CheckoutResponse {
			return delegate.startUpgradeCheckout(activity, oldPurchaseToken, "fixd_premium_yearly_70")
		}

		override suspend fun startPremiumYearlyCheckout(activity: Activity): AppBilling.CheckoutResponse {
			return delegate.startRegularCheckout(activity, "fixd_premium_yearly_70")
		}

		fun List<Subscription>.prioritizeEntitledSubs(): List<Subscription> {
			// Booleans sort true above false and the sort is stable, so entitled subscriptions
			// come first while each group keeps the delegate's order; for example, [A unentitled,
			// B entitled, C entitled] becomes [B, C, A].
			return sortedByDescending { it.isEntitled() }
		}

		/** The first Premium subscription that is entitled. */
		suspend fun getActivePremiumSubscription(): Subscription? {
			val subscriptions = delegate.loadUserSubscriptions(userId, deviceId)

			return subscriptions.firstOrNull { premiumVerifier.isSubscriptionPremium(it) && it.isEntitled() }
		}

		/**
		 * Each of these getters asks sessionClient for the session on every read, so one
		 * loadUserSubscriptions call fetches the session twice, once for userId and once for
		 * deviceId.
		 */
		val deviceId: String get() = session.deviceUniqueId

		val session: Session get() = sessionClient.requireSession()

		val userId: Int get() = session.userId
	}
}
