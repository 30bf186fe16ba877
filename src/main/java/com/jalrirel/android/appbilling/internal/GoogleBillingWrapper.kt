/*
 * Connects to Google Play billing, caches product details and current purchases in state flows,
 * and turns purchase results into stored records, analytics events and acknowledgement or
 * consumption. startBillingConnection must run first; once setup succeeds it queries subscription
 * purchases, subscription details and one-time details, then completes subscriptionsSupported.
 * presentPaySheet launches a purchase, and the client reports the result to onPurchasesUpdated
 * because this object is registered as its listener. That handler persists the purchases through
 * the store, publishes them, acknowledges or consumes each one, then fires and clears the one-shot
 * callback. setCallback therefore has to be called before each presentPaySheet.
 */
package com.jalrirel.android.appbilling.internal

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.flagUserAsPremium
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

// Wraps the Google Play BillingClient: connection, product details, purchases and acknowledgement.
internal class GoogleBillingWrapper(
    context: Context,
    private val logger: Logger,
    private val store: GooglePurchaseStore,
    private val mixpanel: Mixpanel,
) : PurchasesUpdatedListener {
    /**
     * Subscription details keyed by productId; empty until the first successful query, then
     * replaced as a whole on each OK result.
     */
    private val _productWithProductDetails =
        MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    val productWithProductDetails = _productWithProductDetails.asStateFlow()

    private val _inAppProductWithProductDetails =
        MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    val inAppProductWithProductDetails = _inAppProductWithProductDetails.asStateFlow()

    /**
     * Written by both onPurchasesUpdated and queryPurchases, whichever runs last; queryPurchases
     * supplies subscription purchases only.
     */
    private val _purchases = MutableStateFlow(listOf<Purchase>())
    val purchases = _purchases.asStateFlow()
    /**
     * Completed in onBillingSetupFinished, true on OK and false otherwise; a second complete call
     * returns false and is ignored, so only the first setup result counts.
     */
    val subscriptionsSupported = CompletableDeferred<Boolean>()

    private val billingClient: BillingClient
    /**
     * Set only by a non-OK queryPurchases response; nothing in this class resets it.
     */
    var googleNetworkCallFailed = false
        private set

    /**
     * One-shot: cleared after every onPurchasesUpdated, whatever the response code.
     */
    private var callback: ((BillingResult) -> Unit)? = null

    init {
        logger.i(TAG, "GoogleBillingWrapper initialized")
        // Passing this as the listener routes every purchase result to onPurchasesUpdated;
        // enableOneTimeProducts lets one-time purchases arrive in the PENDING state.
        billingClient =
            BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build(),
                ).build()
    }

    fun setCallback(callback: ((BillingResult) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Returns false without launching while the client is not ready, for example before setup
     * finishes; true only means launchBillingFlow was called, because its returned result is not
     * checked.
     */
    fun presentPaySheet(
        activity: Activity,
        params: BillingFlowParams,
    ): Boolean {
        if (billingClient.isReady) {
            billingClient.launchBillingFlow(activity, params)
            logger.i(TAG, "launchBillingFlow: BillingClient launched")
            return true
        } else {
            logger.e(TAG, "launchBillingFlow: BillingClient is not ready")
            return false
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase>?,
    ) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                logger.i(TAG, "purchase ok")
                trackBillingResponse("ok")
                // Flags premium when at least one purchase is PURCHASED: [PENDING, PURCHASED]
                // flags the user, [PENDING] alone does not.
                if (purchaseList?.any { it.purchaseState == PurchaseState.PURCHASED } == true) {
                    mixpanel.flagUserAsPremium()
                }
                // A null list and an empty list both land here, leaving the store and the
                // purchases flow unchanged.
                if (purchaseList.isNullOrEmpty()) {
                    logger.e(TAG, "purchase list is empty")
                    mixpanel.trackEvent("purchase ok with empty list", emptyPrimitiveArgs())
                } else {
                    // a list with elements
                    store.reportPurchases(purchaseList)
                    logger.i(
                        "purchases updated",
                        purchaseList.map { it.products }.flatten(),
                    )
                    // The store was overwritten with this same list above, so both hold only this
                    // update's purchases, not a merge with earlier ones.
                    _purchases.value = purchaseList
                    // Each purchase is routed by its first product id only.
                    purchaseList.forEach { purchase ->
                        // The test in-app product is consumed so it can be bought again
                        if (purchase.products[0] == "dev_inapp_test") {
                            consumePurchase(purchase)
                        } else {
                            acknowledgePurchases(purchase)
                            logger.i("Billing", purchase.originalJson)
                        }
                    }
                    logger.i(TAG, "purchase acknowledged")
                }
                // Acknowledge and consume have only been requested at this point; their results
                // arrive later, so the callback cannot rely on them having finished.
                callback?.invoke(billingResult)
                    ?: logger.e(TAG, "callback null onPurchaseUpdated 1")
                // Clearing here means a later update finds no callback and only logs.
                callback = null
            }
            BillingResponseCode.USER_CANCELED -> {
                logger.i(TAG, "User has cancelled purchase")
                trackBillingResponse("canceled")
                callback?.invoke(billingResult) ?: logger.e(
                    TAG,
                    "callback null onPurchaseUpdated 2",
                )
                callback = null
            }
            else -> {
                // Every other code, such as ITEM_ALREADY_OWNED or SERVICE_DISCONNECTED, is tracked
                // as "error".
                logger.e(TAG, "Unknown error: ${billingResult.debugMessage}")
                trackBillingResponse("error")
                callback?.invoke(billingResult) ?: logger.e(
                    TAG,
                    "callback null onPurchaseUpdated 3",
                )
                callback = null
            }
        }
    }

    /**
     * Sends one analytics event per purchase update, with response "ok", "canceled" or "error".
     */
    private fun trackBillingResponse(resp: String) {
        mixpanel.trackEvent("billing client response", buildPrimitiveArgs { put("response", resp) })
    }

    // Should trigger after response, if it returns OK
    private fun acknowledgePurchases(purchase: Purchase) {
        // Skips purchases that are already acknowledged or not PURCHASED; a PENDING purchase is
        // acknowledged only when a later onPurchasesUpdated delivers it as PURCHASED.
        if (purchase.isAcknowledged || purchase.purchaseState != PurchaseState.PURCHASED) {
            return
        }
        // A missing token throws out of the forEach in onPurchasesUpdated, so the remaining
        // purchases and the callback are not reached.
        val purchaseToken =
            purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The outcome is only logged; nothing else waits on it.
        billingClient.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode != BillingResponseCode.OK ||
                purchase.purchaseState == PurchaseState.PENDING
            ) {
                logger.e(TAG, "acknowledgePurchases: failure")
            } else {
                logger.i(TAG, "acknowledgePurchases: success")
            }
        }
    }

    private fun consumePurchase(purchase: Purchase) {
        val purchaseToken =
            purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The consume result is discarded, so a failed consume is not visible from here.
        billingClient.consumeAsync(params) { _, _ -> }
    }

    /**
     * Queries SUBS purchases only; an OK result replaces the purchases flow, while any other
     * result leaves it as it was.
     */
    fun queryPurchases() {
        logger.i(TAG, "queryPurchasesAsync")
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
        ) { billingResult, purchaseList ->
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    purchaseList.forEach { purchase ->
                        if (purchase.products[0] == "dev_inapp_test") {
                            consumePurchase(purchase)
                        }
                    }
                    // Replaced even with an empty list, so a user with no subscriptions ends up
                    // with an empty flow.
                    _purchases.value = purchaseList
                    if (purchaseList.isNotEmpty()) {
                        logger.i(TAG, "queryPurchasesAsync: purchases exist")
                    } else {
                        logger.i(TAG, "queryPurchasesAsync: no current purchases")
                    }
                }
                else -> {
                    // Sets googleNetworkCallFailed; the purchases flow keeps its previous value.
                    googleNetworkCallFailed = true
                    logger.e(
                        TAG,
                        "queryPurchasesAsync issue: ${billingResult.debugMessage}",
                    )
                }
            }
        }
    }

    /**
     * After endConnection the client is no longer ready, so presentPaySheet returns false.
     */
    fun terminateBillingConnection() {
        logger.i(TAG, "Terminating billing connection")
        billingClient.endConnection()
    }

    /**
     * Setup is asynchronous; the queries and subscriptionsSupported all wait on
     * onBillingSetupFinished.
     */
    fun startBillingConnection() {
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Only logged; this class does not reconnect on its own.
                    logger.i(TAG, "Billing connection disconnected")
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        logger.i(TAG, "Billing response OK")
                        // These three queries are asynchronous and independent, so their flows can
                        // fill in any order.
                        queryPurchases()
                        queryProductDetails()
                        queryOneTimePurchaseProductDetails()
                        // Completed once the queries are started, not when they finish, so
                        // awaiting it does not mean product details are loaded.
                        subscriptionsSupported.complete(true)
                    } else {
                        logger.e(
                            TAG,
                            "Billing response error: ${billingResult.debugMessage}",
                        )
                        subscriptionsSupported.complete(false)
                    }
                }
            },
        )
    }

    /**
     * Does the same as queryProductDetails but with the INAPP type and LIST_OF_INAPP_PRODUCTS, and
     * its results go to onOneTimeProductDetails.
     */
    private fun queryOneTimePurchaseProductDetails() {
        // 1. QUERY PRODUCT DETAILS REQUEST
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    LIST_OF_INAPP_PRODUCTS.map { itemId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(itemId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    },
                )
                .build()

        logger.i(TAG, "queryOneTimePurchaseProductDetailsAsync")
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                billingResult: BillingResult,
                productDetailsList: List<ProductDetails>,
            ->
            onOneTimeProductDetails(billingResult, productDetailsList)
        }
    }

    private fun onOneTimeProductDetails(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>,
    ) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // associateBy keeps the last item for a duplicate productId; ids missing from the
                // response are simply absent from the map.
                _inAppProductWithProductDetails.value =
                    productDetailsList.associateBy { it.productId }
                // An OK result with an empty list still replaces the previous map with an empty
                // one.
                if (productDetailsList.isEmpty()) {
                    logger.e(
                        TAG,
                        "queryOneTimePurchaseProductDetailsAsync: Found null or empty ProductDetails",
                    )
                }
            }

            else -> logger.i(
                GoogleBillingWrapper.TAG,
                "queryOneTimePurchaseProductDetailsAsync: ${billingResult.responseCode} ${billingResult.debugMessage}",
            )
        }
    }

    /**
     * Requests SUBS details for the ids in LIST_OF_PRODUCTS and passes the result to
     * onProductDetails.
     */
    fun queryProductDetails() {
        // 1. QUERY PRODUCT DETAILS REQUEST
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    LIST_OF_PRODUCTS.map { itemId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(itemId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    },
                )
                .build()

        logger.i(TAG, "queryProductDetailsAsync")
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                billingResult: BillingResult,
                productDetailsList: List<ProductDetails>,
            ->
            onProductDetails(billingResult, productDetailsList)
        }
    }

    private fun onProductDetails(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>,
    ) {
        // A non-OK code leaves the previous map untouched and is logged at info level only.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                _productWithProductDetails.value =
                    productDetailsList.associateBy { it.productId }
                if (productDetailsList.isEmpty()) {
                    logger.e(TAG, "queryProductDetailsAsync: Found null or empty ProductDetails")
                }
            }

            else -> logger.i(
                GoogleBillingWrapper.TAG,
                "queryProductDetailsAsync: ${billingResult.responseCode} ${billingResult.debugMessage}",
            )
        }
    }

    companion object {
        /**
         * Prefix for every log line written by this class.
         */
        private var TAG = "\uD83E\uDD11 GBL v25.20: "

        /**
         * Subscription ids to query; any id not in this list never appears in
         * productWithProductDetails.
         */
        private val LIST_OF_PRODUCTS =
            listOf(
                GooglePremiumSku.defaultMonthly().skuString,
                GooglePremiumSku.defaultYearly().skuString,
                GooglePremiumSku.defaultArr().skuString,
            )

        /**
         * One-time ids to query; purchases of this id are consumed instead of acknowledged.
         */
        private val LIST_OF_INAPP_PRODUCTS =
            listOf("dev_inapp_test")
    }
}
