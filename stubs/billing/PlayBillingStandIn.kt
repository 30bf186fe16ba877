/*
 * Stand-in for Google Play's billing service on the app's Play Billing path under Robolectric: a
 * shadow of the billing library's client builder, which hands GoogleBillingWrapper the store's own
 * client in place of the library's client of the Play service. No Play store is here, so it
 * answers UNPAID: the connection is set up, the store lists the app's premium plans at the prices
 * kept in [catalogue] (subscriptions only), the user owns no purchase, and a purchase flow that the
 * app launches is declined (billing unavailable). Only a test's own [grant] buys a plan: the
 * purchase is reported to the connected clients as Play reports a completed purchase, purchase
 * queries return it, and a purchase flow for that plan completes with it instead of being
 * declined. Registered in robolectric.properties; each start of the app gets a fresh store.
 */
package com.jalrirel.android.stubs.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jalrirel.android.appbilling.GooglePremiumSku
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(className = "com.android.billingclient.api.BillingClient\$Builder", isInAndroidSdk = false)
class PlayBillingStandIn {
    private var listener: PurchasesUpdatedListener? = null

    @RealObject
    private lateinit var builder: BillingClient.Builder

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return builder
    }

    /** The store's client for the app, in place of the library's client of the Play service. */
    @Implementation
    fun build(): BillingClient = StoreClient(listener ?: throw IllegalArgumentException("No purchases listener"))

    private class StoreClient(val listener: PurchasesUpdatedListener) : BillingClient() {
        private var ready = false

        override fun startConnection(listener: BillingClientStateListener) {
            ready = true
            store.clients += this
            listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        }

        override fun endConnection() {
            ready = false
            store.clients -= this
        }

        override fun isReady(): Boolean = ready

        override fun getConnectionState(): Int = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), store.catalogue.map { (sku, plan) -> plan.toProductDetails(sku) })

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), store.purchases.values.toList())

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            val sku = params.productIds().firstOrNull()
            val purchase = store.purchases[sku]
            val answer = if (purchase != null) result(BillingResponseCode.OK)
            else result(BillingResponseCode.BILLING_UNAVAILABLE, "No Play store to buy $sku from")
            listener.onPurchasesUpdated(answer, purchase?.let { mutableListOf(it) })
            return answer
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))

        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
            listener.onConsumeResponse(result(BillingResponseCode.OK), "")

        /** What the app does not use: the store has no such feature. */
        private val unsupported get() = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun isFeatureSupported(feature: String) = unsupported
        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported
        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
            listener.onAlternativeBillingOnlyTokenResponse(unsupported, null)
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
            listener.onExternalOfferReportingDetailsResponse(unsupported, null)
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
            listener.onBillingConfigResponse(unsupported, null)
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
            listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported)
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
            listener.onExternalOfferAvailabilityResponse(unsupported)
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(unsupported, null)
        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(unsupported, null)
        override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(unsupported, emptyList())
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            listener.onSkuDetailsResponse(unsupported, null)
    }

    /** A plan the store sells: its price in micros of [currency] and its ISO-8601 period. */
    data class Plan(val priceMicros: Long, val currency: String, val period: String, val freeTrial: String? = null)

    private class Store {
        val clients = mutableSetOf<StoreClient>()
        val purchases = linkedMapOf<String, Purchase>()
        val catalogue = linkedMapOf(
            GooglePremiumSku.defaultMonthly().skuString to Plan(12_990_000, "USD", "P1M"),
            GooglePremiumSku.defaultYearly().skuString to Plan(99_990_000, "USD", "P1Y", freeTrial = "P7D"),
            GooglePremiumSku.defaultArr().skuString to Plan(49_990_000, "USD", "P1Y"),
        )
    }

    companion object {
        private var owner: Any? = null
        private var current = Store()
        private val store: Store
            get() = RuntimeEnvironment.getApplication().let { app ->
                if (owner !== app) {
                    owner = app
                    current = Store()
                }
                current
            }

        /** The plans for sale by SKU, which a test may change before the app loads them. */
        val catalogue: MutableMap<String, Plan> get() = store.catalogue

        /** A test's own purchase of [sku]: owned from now on and reported to the connected clients. */
        fun grant(sku: String) {
            val now = System.currentTimeMillis()
            val purchase = Purchase(
                JSONObject().put("orderId", "GPA.test-$now").put("packageName", "com.jalrirel.two")
                    .put("productId", sku).put("purchaseTime", now).put("purchaseState", 1)
                    .put("purchaseToken", "token-$sku-$now").put("autoRenewing", true).put("acknowledged", false)
                    .toString(),
                "",
            )
            store.purchases[sku] = purchase
            store.clients.forEach { it.listener.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase)) }
        }

        private fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

        private fun <T> Any.fieldOfType(type: Class<T>): T? = javaClass.declaredFields
            .firstOrNull { type.isAssignableFrom(it.type) }
            ?.let { it.isAccessible = true; type.cast(it.get(this)) }

        /** The products that a purchase flow asks for, read from its product parameters. */
        private fun BillingFlowParams.productIds(): List<String> = javaClass.declaredFields.asSequence()
            .onEach { it.isAccessible = true }
            .mapNotNull { it.get(this) as? List<*> }
            .flatMap { it.asSequence() }
            .filterIsInstance<BillingFlowParams.ProductDetailsParams>()
            .mapNotNull { it.fieldOfType(ProductDetails::class.java)?.productId }
            .toList()

        private fun Plan.toProductDetails(sku: String): ProductDetails {
            fun phase(micros: Long, period: String, recurrence: Int) = JSONObject()
                .put("priceAmountMicros", micros).put("priceCurrencyCode", currency)
                .put("formattedPrice", "%.2f %s".format(micros / 1E6, currency))
                .put("billingPeriod", period).put("recurrenceMode", recurrence).put("billingCycleCount", 0)
            val phases = JSONArray()
            freeTrial?.let { phases.put(phase(0, it, 2).put("billingCycleCount", 1)) }
            phases.put(phase(priceMicros, period, 1))
            val offer = JSONObject().put("basePlanId", "base").put("offerIdToken", "offer-$sku")
                .put("offerTags", JSONArray()).put("pricingPhases", phases)
            val json = JSONObject().put("productId", sku).put("type", "subs").put("title", sku).put("name", sku)
                .put("description", sku).put("skuDetailsToken", "details-$sku")
                .put("subscriptionOfferDetails", JSONArray().put(offer))
            return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
                .apply { isAccessible = true }.newInstance(json.toString())
        }
    }
}
