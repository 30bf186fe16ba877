/*
 * Implements AppBilling on two backends: RevenueCat handles Google Play subscriptions, purchases
 * and upgrades, and the in-house repository handles code activation, immediate winback and its own
 * active subscriptions. Both regular and upgrade checkouts load a RevenueCat package by SKU, run
 * the purchase and map the RevenueCatResult to a CheckoutResponse. Only after a success do they
 * tag the RevenueCat customer with a "flow" attribute. In-house user ids come from
 * sessionClient.requireSession(). Store packages are also converted into SubForSale values with
 * Money prices and parsed periods.
 */
package com.jalrirel.android.appbilling.internal

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.AppBilling.ActivateRequest
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse
import com.jalrirel.android.appbilling.AppBilling.ImmediateWinbackResponse
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.googleplayproducts.requireOneSku
import com.jalrirel.android.inhousesubscription.BraintreeWinbackRequest
import com.jalrirel.android.inhousesubscription.ExternalRequest
import com.jalrirel.android.inhousesubscription.InHouseResponse
import com.jalrirel.android.inhousesubscription.InHouseSubscription
import com.jalrirel.android.inhousesubscription.InHouseSubscriptionRepository
import com.jalrirel.android.models.Money
import com.jalrirel.android.revenuecat.RevenueCatBilling
import com.jalrirel.android.revenuecat.RevenueCatResult
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.revenuecat.purchases.Package
import java.util.Currency

internal class AppBillingBaseImpl(
    private val sessionClient: SessionClient,
    private val rcat: RevenueCatBilling,
    private val inHouse: InHouseSubscriptionRepository,
    private val rcatPackageLoader: RcatPackageLoader,
) : AppBilling {
    override suspend fun areSubscriptionsSupported(): Boolean {
        return rcat.areSubscriptionsSupported()
    }

    override suspend fun loadUserSubscriptions(): List<Subscription> {
        // RevenueCat entitlements are fetched first and each one is converted into an app-level
        // Subscription.
        val rcatSubs = rcat.getEntitlements().map { toSubscription(it) }
        // When valueIfAvailable is null, the in-house part becomes an empty list, so the user
        // still gets their RevenueCat subscriptions.
        val inHouseSubs =
            inHouse.getActiveSubs(getUserId())
                .valueIfAvailable
                ?.map { it.toAppBillingSub() }
                .orEmpty()
        // RevenueCat entries come first and in-house entries follow; the two lists are joined
        // without removing duplicates.
        return rcatSubs + inHouseSubs
    }

    override suspend fun loadGoogleSubForSale(sku: String): SubForSale? {
        val pkg = rcatPackageLoader.getBySku(sku)
        // Returns null when no package matches the SKU; otherwise maps the package into a
        // SubForSale.
        return pkg?.let { toSubForSale(it) }
    }

    override suspend fun activateWithCode(request: ActivateRequest): AppBilling.ActivateResponse {
        val inHouseRequest = request.toExternalRequest()
        val inHouseResponse = inHouse.createExternal(inHouseRequest)
        return toActivateResponse(inHouseResponse)
    }

    /**
     * The winback request pairs the session user id with the product id, and the in-house result
     * is mapped before the flow tagging step.
     */
    override suspend fun startImmediateWinback(productId: String, flowString: String): ImmediateWinbackResponse {
        val winbackRequest = BraintreeWinbackRequest(getUserId(), productId)
        val winbackResponse = inHouse.attemptImmediateWinback(winbackRequest)
        val response = toWinbackCheckoutResponse(winbackResponse)
        return alsoSetRcatFlowIfWinbackSuccess(response, flowString)
    }

    override suspend fun startRegularCheckout(
        activity: Activity,
        sku: String,
        flowString: String,
    ): CheckoutResponse {
        val pkg = rcatPackageLoader.getBySku(sku)
        // A missing package ends the checkout with CouldNotLoadPackage before any purchase screen
        // is opened.
        if (pkg == null) {
            return CheckoutResponse.CheckoutFailed.CouldNotLoadPackage
        }
        val rcatResponse = rcat.purchasePackage(activity, pkg)
        val response = toCheckoutResponse(rcatResponse)
        return alsoSetRcatFlowIfSuccess(response, flowString)
    }

    override suspend fun startUpgradeCheckout(
        activity: Activity,
        oldGoogleSku: String,
        newGoogleSku: String,
        flowString: String,
    ): CheckoutResponse {
        val pkg = rcatPackageLoader.getBySku(newGoogleSku)
        if (pkg == null) {
            return CheckoutResponse.CheckoutFailed.CouldNotLoadPackage
        }
        // Only the new SKU is loaded as a package; the old SKU is passed to RevenueCat as a plain
        // string.
        val rcatResponse = rcat.upgradePackage(activity, pkg, oldGoogleSku)
        val response = toCheckoutResponse(rcatResponse)
        return alsoSetRcatFlowIfSuccess(response, flowString)
    }

    private fun alsoSetRcatFlowIfSuccess(
        response: CheckoutResponse,
        flowString: String,
    ): CheckoutResponse {
        // Failed or cancelled checkouts return unchanged and leave the customer attributes
        // untouched.
        if (response is CheckoutResponse.CheckoutSucceeded) {
            rcat.putFlowString(flowString)
        }
        return response
    }

    private fun alsoSetRcatFlowIfWinbackSuccess(
        response: ImmediateWinbackResponse,
        flowString: String,
    ): ImmediateWinbackResponse {
        // A successful winback whose subscription is not entitled does not set the flow attribute.
        if (response is ImmediateWinbackResponse.WinbackSuccess && response.subscription.isEntitled) {
            rcat.putFlowString(flowString)
        }
        return response
    }

    private fun getUserId(): Int {
        return sessionClient.requireSession().getUserId()
    }

    private fun toSubForSale(pkg: Package): SubForSale {
        // Arguments are positional: package identifier, SKU, price, subscription period,
        // free-trial period, then introductory price.
        return SubForSale(
            pkg.identifier,
            pkg.product.sku,
            toPriceInMoney(pkg),
            pkg.product.subscriptionPeriod?.let { it.parsePeriodSafe(pkg.product.sku) },
            pkg.product.freeTrialPeriod?.let { it.parsePeriodSafe(pkg.product.sku) },
            toIntroductoryPriceInMoney(pkg),
        )
    }

    private fun toPriceInMoney(pkg: Package): Money {
        // Converts micros to whole units, e.g. 4,990,000 micros / 1E6 = 4.99 in the package's
        // currency.
        return Money(pkg.product.priceAmountMicros / 1E6, toCurrency(pkg))
    }

    private fun toIntroductoryPriceInMoney(pkg: Package): Money {
        // Uses the same micros-to-units conversion and the same currency as the regular price.
        return Money(pkg.product.introductoryPriceAmountMicros / 1E6, toCurrency(pkg))
    }

    // Tags the RevenueCat customer with the purchase flow that led to the purchase.
    private fun RevenueCatBilling.putFlowString(flowString: String) {
        // The attribute map has a single entry, keyed "flow".
        val attributes = mapOf("flow" to flowString)
        setAttributes(attributes)
    }

    private fun toCheckoutResponse(result: RevenueCatResult<Purchase>): CheckoutResponse {
        // On success, the checkout result carries the single SKU that requireOneSku takes from the
        // purchase.
        return when (result) {
            is RevenueCatResult.Successful -> CheckoutResponse.CheckoutSucceeded(result.payload.requireOneSku())

            is RevenueCatResult.Unsuccessful -> toUnsuccessfulCheckoutResponse(result)
        }
    }

    private fun toUnsuccessfulCheckoutResponse(result: RevenueCatResult.Unsuccessful<Purchase>): CheckoutResponse {
        // Cancellation is checked first, so a cancelled purchase never reports an error message.
        return if (result.userCancelled) {
            CheckoutResponse.CheckoutFailed.UserCancelled
        } else {
            CheckoutResponse.CheckoutFailed.ErrorDuringCheckout(result.message)
        }
    }

    private fun toActivateResponse(response: InHouseResponse<InHouseSubscription>): ActivateResponse {
        // Activation reports no subscription details on success; on failure, the in-house reason
        // is translated with toFailureReason.
        return when (response) {
            is InHouseResponse.Successful -> ActivateResponse.Successful
            is InHouseResponse.Unsuccessful -> ActivateResponse.Failure(response.reason.toFailureReason())
        }
    }

    private fun toWinbackCheckoutResponse(response: InHouseResponse<InHouseSubscription>): ImmediateWinbackResponse {
        return when (response) {
            is InHouseResponse.Successful -> ImmediateWinbackResponse.WinbackSuccess(response.value.toAppBillingSub())
            is InHouseResponse.Unsuccessful -> when (response.reason) {
                // Only UPSTREAM_ERROR maps to WinbackUnavailable; every other reason becomes
                // OtherError.
                InHouseResponse.Unsuccessful.Reason.UPSTREAM_ERROR -> ImmediateWinbackResponse.WinbackUnavailable
                else -> ImmediateWinbackResponse.OtherError
            }
        }
    }

    private fun toCurrency(pkg: Package): Currency {
        // Currency.getInstance expects an ISO 4217 code and throws IllegalArgumentException for an
        // unknown code.
        return Currency.getInstance(pkg.product.priceCurrencyCode)
    }

    private fun ActivateRequest.toExternalRequest(): ExternalRequest {
        // Copies the request's user id, device unique id and code, in that order.
        return ExternalRequest(
            userId,
            deviceUniqueId,
            code,
        )
    }

    companion object
}
