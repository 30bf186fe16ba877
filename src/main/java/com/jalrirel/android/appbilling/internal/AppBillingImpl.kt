/*
 * Merges Google Play purchases, the signed-in user's stored subscription and a locally cached
 * purchase list into one subscription list, and builds and shows Play pay sheets for new purchases
 * or plan changes. Purchase state arrives through the billing wrapper's purchases StateFlow.
 * loadUserSubscriptions first runs a one-time caching step, then merges the sources, reports
 * duplicates, and sends premium status to analytics once per instance. Product listings come from
 * the wrapper's product detail map and become SubForSale models with prices in major currency
 * units. A debug-mode premium override short-circuits the support check and listing loads, and the
 * billing connection is started and stopped by the application lifecycle callbacks.
 */
package com.jalrirel.android.appbilling.internal

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.InitialCheckoutResponse
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.debugmode.debug.PremiumOverride
import com.jalrirel.android.extensions.flagUserAsNotPremium
import com.jalrirel.android.extensions.flagUserAsPremium
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.LogAndroidTransactionMutation
import com.jalrirel.android.graphqlapi.internal.type.AndroidTransactionInput
import com.jalrirel.android.graphqlapi.internal.type.LogAndroidTransactionInput
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.Money
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.tier
import com.jalrirel.android.session.internal.CurrentUserStore
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.apollographql.apollo.exception.ApolloException
import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import java.time.LocalDate
import java.util.Currency

internal class AppBillingImpl(
    private val billingClient: GoogleBillingWrapper,
    private val mixpanel: Mixpanel,
    private val userStore: CurrentUserStore,
    private val googlePurchaseStore: GooglePurchaseStore,
    private val debugModeConfigStore: DebugModeConfigStore,
    private val graphQlClient: GraphQlClient,
    private val sessionClient: SessionClient,
) : AppBilling, ApplicationLifecycleBound {

    // Flow holding latest list of Purchases of Google Play
    private val currentPurchasesFlow: StateFlow<List<Purchase>> = billingClient.purchases
    /**
     * Stays empty unless the wrapper reports a failed network call on the first load. It then
     * holds the persisted purchases for the life of this instance, so they are merged into every
     * later subscription list.
     */
    private var cachedPurchases: List<Purchase> = listOf()
    /**
     * Lets handleCaching either read or write the purchase store only once, on the first
     * loadUserSubscriptions call.
     */
    private var firstLoad: Boolean = true

    private val tagged: Logger = LogManager.getLogger(GOOGLE_BILLING_TAG)

    /**
     * Once true it is never reset here, so analytics reflect only the first merged list even if a
     * later call would resolve a different status.
     */
    private var hasTrackedPremiumStatus: Boolean = false

    /**
     * Resolves premium status from the full merged list and pushes it to several analytics
     * properties and to the premium flag. It returns the input unchanged so it can wrap the
     * caller's return expression.
     */
    private fun alsoTrackSubscriptionsIfNeeded(subscriptions: List<Subscription>): List<Subscription> {
        if (!hasTrackedPremiumStatus) {
            val premiumStatus = subscriptions.resolvePremiumStatus()
            mixpanel.setIsPremiumProp(premiumStatus)
            mixpanel.setIsExpProp(premiumStatus)
            mixpanel.setIsArrProp(premiumStatus)
            mixpanel.setMixpanelPremiumStatus(premiumStatus.mappedToMixpanelPremiumStatus())
            mixpanel.trackIfEligibleForWinback(premiumStatus)

            if (premiumStatus.hasPremiumAccess) {
                mixpanel.flagUserAsPremium()
            } else {
                mixpanel.flagUserAsNotPremium()
            }

            // Set only after all tracking calls, so a call that throws partway leaves tracking to
            // be retried on the next load.
            hasTrackedPremiumStatus = true
        }
        return subscriptions
    }

    // Billing flow params for a new subscription purchase
    private fun billingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams {
        // Subscription products need an offer token in the Play flow, so exactly one product entry
        // is sent, carrying the chosen offer.
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )

        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
    }

    /**
     * Reads the map's current value at call time. It gives null when details are not loaded yet or
     * the sku is not in the map.
     */
    private fun findProductDetails(sku: String): ProductDetails? {
        return billingClient.productWithProductDetails.value[sku]
    }

    /**
     * Looks only at the first offer. A trial is assumed when that offer has more than one pricing
     * phase and the caller allows it. For example, phases [P1W, P1Y] with trialEligible true give
     * "P1W", while a single phase [P1Y] gives null.
     */
    private fun getFreeTrialPeriod(
        productDetails: ProductDetails,
        trialEligible: Boolean
    ): String? {
        return productDetails.subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.takeIf { it.size > 1 && trialEligible }
            ?.firstOrNull()
            ?.billingPeriod
    }

    /**
     * Adds a synthetic, non-entitled subscription only when there are no live Google subscriptions
     * and the yearly product is either not loaded or has no trial phase in its first offer. For
     * example, with no subs and a product offering [trial, paid], the result is empty; with no
     * subs and the product missing, the result is one entry dated today that neither renews nor
     * entitles.
     */
    private fun getWinbackSubscription(subs: List<Subscription>): List<Subscription> {
        return if (subs.isNotEmpty()) {
            listOf()
        } else {
            val yearlyProduct = billingClient.productWithProductDetails.value
            val productDetails = yearlyProduct[GooglePremiumSku.FIXD_PREMIUM_YEARLY_100.skuString]

            // Passing true as eligibility makes this check depend only on whether the first offer
            // has an extra phase.
            if (productDetails == null || getFreeTrialPeriod(productDetails, true) == null) {
                listOf(
                    Subscription(
                        sku = GooglePremiumSku.defaultExp().skuString,
                        purchaseDate = LocalDate.now(),
                        isEntitled = false,
                        isInTrial = false,
                        willRenew = false,
                        isGoogleSub = true,
                    )
                )
            } else {
                listOf()
            }
        }
    }

    /**
     * Runs its branch once. After a failed network call it loads the persisted purchases into
     * cachedPurchases; otherwise it persists the current live purchases so a later offline start
     * has data.
     */
    private fun handleCaching() {
        if (firstLoad) {
            firstLoad = false

            if (billingClient.googleNetworkCallFailed) {
                cachedPurchases = googlePurchaseStore.purchases
            } else {
                googlePurchaseStore.reportPurchases(currentPurchasesFlow.value)
            }
        }
    }

    // Whether any entitled SKU appears in both lists
    private fun hasDuplicate(
        subscriptions: List<Subscription>,
        existingSubscriptions: List<Subscription>,
    ): Boolean {
        // Only entitled entries take part, so a non-entitled sku present in both lists is not a
        // duplicate; the set gives constant-time lookups.
        val skus = subscriptions.filter { it.isEntitled }.map { it.sku }
        val existingSkus = existingSubscriptions.filter { it.isEntitled }.map { it.sku }.toSet()

        return skus.any { existingSkus.contains(it) }
    }

    // Offer token of the offer containing the cheapest pricing phase
    private fun List<ProductDetails.SubscriptionOfferDetails>.leastPricedOfferToken(): String? {
        var bestPricedOfferToken: String? = null
        var bestPrice = Long.MAX_VALUE
        this.forEach { offerDetails ->
            offerDetails.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                if (pricingPhase.priceAmountMicros < bestPrice) {
                    bestPrice = pricingPhase.priceAmountMicros
                    bestPricedOfferToken = offerDetails.offerToken
                }
            }
        }
        return bestPricedOfferToken
    }

    /**
     * Takes the first phase of the first offer. When that offer has only one phase, this is the
     * recurring price itself.
     */
    private fun toIntroductoryPriceInMoney(productDetails: ProductDetails): Money? {
        return productDetails.subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull()
            ?.toMoney()
    }

    /**
     * Micros are millionths of a unit, so 9990000 becomes 9.99. Currency.getInstance throws for a
     * code it does not know.
     */
    private fun ProductDetails.PricingPhase.toMoney(): Money {
        return Money(
            amount = (this.priceAmountMicros / 1E6),
            currency = Currency.getInstance(this.priceCurrencyCode)
        )
    }

    /**
     * Treats the last phase of the first offer as the recurring price and returns null when there
     * are no offers or phases. The identifier comes from productId, while sku is the caller's
     * lookup key.
     */
    private fun toSubForSale(
        productDetails: ProductDetails,
        sku: String,
        freeTrialEligible: Boolean
    ): SubForSale? {
        return productDetails
            .subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.lastOrNull()
            ?.let { recurringPricingPhase ->
                val tierBillingPeriod = recurringPricingPhase.billingPeriod.parsePeriodSafe(sku)
                SubForSale(
                    identifier = productDetails.productId,
                    sku = sku,
                    price = recurringPricingPhase.toMoney(),
                    subscriptionPeriod = tierBillingPeriod,
                    freeTrialPeriod = getFreeTrialPeriod(productDetails, freeTrialEligible)?.parsePeriodSafe(sku),
                    introductoryPrice = toIntroductoryPriceInMoney(productDetails)
                )
            }
    }

    // Upgrade Billing Flow
    private fun upDowngradeBillingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String,
        oldSkuPurchaseToken: String,
    ): BillingFlowParams {

        // The old purchase token tells Play which existing subscription this purchase replaces.
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )

        val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(oldSkuPurchaseToken)
            .setSubscriptionReplacementMode(5)
            .build()

        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setSubscriptionUpdateParams(subscriptionUpdateParams)
            .build()
    }

    // Overrides

    override fun close() {
        // The qualified super call selects the ApplicationLifecycleBound implementation of close.
        super<ApplicationLifecycleBound>.close()
    }

    override fun onApplicationStarted() {
        // Opened on app start so product and purchase flows can be filled before billing calls
        // need them.
        billingClient.startBillingConnection()
    }

    override fun onApplicationStopped() {
        billingClient.terminateBillingConnection()
    }

    /**
     * A missing session tier counts as not pro.
     */
    override fun isProUser(): Boolean = sessionClient.tier?.isPro() ?: false

    override suspend fun areSubscriptionsSupported(): Boolean {
        // With an override enabled this returns true without asking the billing client; otherwise
        // it suspends until the wrapper's result is ready.
        return if (loadPremiumOverride().isEnabled) true else {
            billingClient.subscriptionsSupported.await()
        }
    }

    // Product Details of the Subscription Product
    override fun loadGoogleSubForSale(sku: String, trialEligible: Boolean): SubForSale? {
        // An enabled override returns sample models chosen by the override kind instead of real
        // product data. Subscribed yields null, meaning nothing is offered.
        val premiumOverride = loadPremiumOverride()

        when {
            premiumOverride.isEnabled -> return when (premiumOverride) {
                PremiumOverride.Disabled,
                PremiumOverride.Unsubscribed -> SubForSale.sample()
                PremiumOverride.Arr,
                PremiumOverride.Expired -> SubForSale.winbackSample()
                PremiumOverride.Subscribed -> null
            }

        }

        // Without an override the real product details are used, and a missing product gives null.
        val productURI = findProductDetails(sku)

        return if (productURI != null) {
            val model = toSubForSale(productURI, sku, trialEligible)
            model
        } else {
            null
        }
    }

    // Subscriptions
    override fun loadUserSubscriptions(): List<Subscription> {
        // 1. Handle caching
        handleCaching()

        // 2. Get subscriptions from different sources
        val userSubscriptions: List<Subscription> =
            userStore.storedUser?.uso?.toSubscription() ?: listOf()

        // Only live purchases feed the duplicate check and the winback decision; cached purchases
        // join just the final list.
        val googleSubscriptions: List<Subscription> = currentPurchasesFlow.value.toSubscription()

        // We store all of googles purchases locally as a caching mechanism for scenarios where device is offline.
        val storedGoogleSubscriptions: List<Subscription> =
            cachedPurchases.toSubscription()

        // 3. Track duplicates for analytics
        if (hasDuplicate(googleSubscriptions, userSubscriptions)) {
            // Sent on every call that finds an overlap, unlike premium tracking, which runs once.
            mixpanel.trackEvent("duplicate subscriptions", emptyPrimitiveArgs())
        }

        // 4. Track premium status for your subscribers first before exiting function
        val subscriptions = alsoTrackSubscriptionsIfNeeded(
            googleSubscriptions + userSubscriptions + storedGoogleSubscriptions
                    + getWinbackSubscription(googleSubscriptions)
        )

        // Sources are concatenated in the order live, user, cached, winback with no deduplication,
        // so one sku can appear more than once.
        return subscriptions
    }

    // One time purchase
    override fun buyOneTimePurchase(activity: Activity, callback: (BillingResult) -> Unit) {

        // The callback is registered before the pay sheet opens so the purchase result reaches
        // this caller.
        billingClient.setCallback(callback)

        // If this in-app product is not in the map, no pay sheet is shown and this method never
        // triggers the callback. In-app products take no offer token.
        billingClient.inAppProductWithProductDetails.value["dev_inapp_test"]?.let {
            val billingParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(it).build()
                    )
                )
                .build()

            billingClient.presentPaySheet(activity, billingParams)
        }
    }

    override suspend fun buy(
        activity: Activity,
        sku: String,
        tag: String,
        callback: (BillingResult) -> Unit,
    ): InitialCheckoutResponse {

        billingClient.setCallback(callback)

        val productDetails = findProductDetails(sku)
        // Returns before any pay sheet is shown, although the callback has already been
        // registered.
        if (productDetails == null) {
            tagged.e("Could not load product details")
            return InitialCheckoutResponse.CouldNotLoadPackage
        }

        // This snapshot of live purchases decides between a new purchase and a plan change.
        val oldPurchases = currentPurchasesFlow.value

        // Null when the product has no offers or no phases.
        val offerToken = productDetails.subscriptionOfferDetails?.leastPricedOfferToken()

        if (offerToken == null) {
            tagged.e("Failure: Could not find offer token")
            return InitialCheckoutResponse.CouldNotLoadOfferToken
        }

        // Having several purchases is only logged. The flow then continues as a new purchase,
        // because the replacement branch needs exactly one.
        if (oldPurchases.isNotEmpty() && oldPurchases.size > 1) {
            tagged.e("Failure: User has more than one subscription")
        }

        val query = oldPurchases.firstOrNull()

        // Exactly one purchase gives replacement params with its token; zero or several give plain
        // purchase params.
        val billingParams = if ((query != null) && oldPurchases.size == 1) {
            val oldToken = query.purchaseToken
            upDowngradeBillingFlowParamsBuilder(
                productDetails,
                offerToken,
                oldToken
            )
        } else {
            billingFlowParamsBuilder(productDetails, offerToken)
        }

        billingClient.presentPaySheet(activity, billingParams)

        // Returned as soon as the sheet is shown; the actual outcome arrives through the callback.
        return InitialCheckoutResponse.CheckoutPending
    }

    /**
     * Sends one mutation per live purchase, in sequence, each on a newly created client. Purchases
     * without an order id are skipped.
     */
    override suspend fun logAndroidTransactionsToServer() {
        for (purchase in currentPurchasesFlow.value) {
            val orderId = purchase.orderId ?: continue
            val mutation = LogAndroidTransactionMutation(
                input = LogAndroidTransactionInput(
                    params = AndroidTransactionInput(transactionId = orderId)
                )
            )
            tagged.i("Logging Android Transaction with order id: $orderId")
            val client = graphQlClient
            val response: Response<LogAndroidTransactionMutation.Data> = try {
                client.tagged.d("GraphQl mutation: " + mutation.name())
                val apolloResponse = client.createApolloClient(15).mutation(mutation).execute()
                val errors = apolloResponse.errors
                val operation = apolloResponse.operation
                val firstError = errors?.firstOrNull()
                // A reported GraphQL error wins over any data. A response with neither data nor
                // errors is also treated as an error.
                if (firstError != null) {
                    client.tagged.e("GraphQl error: " + operation.name() + ": " + firstError.message)
                    Response.Error(Exception(firstError.message))
                } else {
                    val data = apolloResponse.data
                    if (data != null) {
                        client.tagged.d(
                            "GraphQl success: " + operation.name() + " with data: " + data.toString().take(100)
                        )
                        Response.Success(data)
                    } else {
                        client.tagged.e("GraphQl error: " + operation.name() + ": No data and no errors")
                        Response.Error(Exception())
                    }
                }
            } catch (e: ApolloException) {
                client.tagged.e("Apollo error: " + mutation.name() + ": " + e.message)
                Response.Error(e)
            }
        }
    }

    // Debug-mode premium override
    override fun loadPremiumOverride(): PremiumOverride {
        // Read on every call, so changes to the debug configuration take effect on the next
        // billing call.
        return debugModeConfigStore.premiumOverride
    }

    companion object {
        /**
         * Prefix used as the logger tag for this class's messages.
         */
        private var GOOGLE_BILLING_TAG = "🤑 GBL v25.20: "
    }
}
