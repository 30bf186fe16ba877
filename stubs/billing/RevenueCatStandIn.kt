/*
 * Stand-in for the store behind RevenueCat (Google Play, through RevenueCat's servers) on the app's
 * own billing path under Robolectric: a shadow of RevenueCatWrapper.Impl, the one class where the
 * code calls RevenueCat. No Play store is here, so it answers UNPAID: the customer has no
 * entitlements, subscriptions are not supported on the device, and a purchase the app starts is
 * declined (store problem). The current offering lists the app's default premium plans at the
 * prices kept in [catalogue]. Only a test's own call ([grant]) gives the customer an entitlement.
 * Registered in robolectric.properties; each start of the app gets a fresh store.
 */
package com.jalrirel.android.stubs.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.SkuDetails
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.UpgradeInfo
import com.revenuecat.purchases.interfaces.Callback
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ProductChangeListener
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Date

@Implements(className = "com.jalrirel.android.revenuecat.internal.RevenueCatWrapper\$Impl", isInAndroidSdk = false)
class RevenueCatStandIn {
    @Implementation
    fun configure(configuration: PurchasesConfiguration) {
        store.appUserId = configuration.appUserID
    }

    @Implementation
    fun getPurchaserInfo(listener: ReceivePurchaserInfoListener) = listener.onReceived(purchaserInfo())

    @Implementation
    fun reportDesyncWithGoogle(listener: ReceivePurchaserInfoListener) = listener.onReceived(purchaserInfo())

    @Implementation
    fun getOfferings(listener: ReceiveOfferingsListener) {
        val offering = Offering("default", "premium plans", catalogue.map { (sku, plan) -> plan.toPackage(sku) })
        listener.onReceived(Offerings(offering, mapOf(offering.identifier to offering)))
    }

    @Implementation
    fun purchaseProduct(activity: Activity, rCatPackage: Package, listener: MakePurchaseListener) =
        listener.onError(declined(rCatPackage), false)

    @Implementation
    fun upgradeProduct(activity: Activity, rCatPackage: Package, upgradeInfo: UpgradeInfo, listener: ProductChangeListener) =
        listener.onError(declined(rCatPackage), false)

    @Implementation
    fun checkIfSubscriptionsAreSupported(context: Context, callback: Callback<Boolean>) = callback.onReceived(false)

    @Implementation
    fun setAttributes(attrs: Map<String, String>) {
        store.attributes.putAll(attrs)
    }

    /** A plan the store sells: its price in micros of [currency] and its ISO-8601 period. */
    data class Plan(val priceMicros: Long, val currency: String, val period: String)

    /** One store per start of the app: a test's grant lasts until the next App start. */
    private class Store {
        var appUserId: String? = null
        val attributes = mutableMapOf<String, String>()
        val entitlements = mutableMapOf<String, EntitlementInfo>()
        val catalogue = linkedMapOf(
            GooglePremiumSku.defaultMonthly().skuString to Plan(12_990_000, "USD", "P1M"),
            GooglePremiumSku.defaultYearly().skuString to Plan(99_990_000, "USD", "P1Y"),
        )
    }

    companion object {
        private val stores = PerAppStart { Store() }
        private val store: Store get() = stores.value

        /** The customer RevenueCat was configured for (the session user's universal id). */
        val appUserId: String? get() = store.appUserId
        val attributes: Map<String, String> get() = store.attributes
        /** The plans for sale by SKU, which a test may change before the app loads them. */
        val catalogue: MutableMap<String, Plan> get() = store.catalogue

        /** A test's own purchase: the customer is entitled to [sku] from now on, renewing. */
        fun grant(sku: String) {
            store.entitlements["premium"] = EntitlementInfo(
                "premium", true, true, PeriodType.NORMAL, Date(), Date(), null,
                com.revenuecat.purchases.Store.PLAY_STORE, sku, true, null, null,
            )
        }

        private fun purchaserInfo() = PurchaserInfo(
            EntitlementInfos(store.entitlements.toMap()), emptySet(), emptyMap(), emptyMap(), Date(),
            JSONObject().put("subscriber", JSONObject()), 3, Date(), appUserId.orEmpty(), null, Date(),
        )

        private fun declined(pkg: Package) =
            PurchasesError(PurchasesErrorCode.StoreProblemError, "No Play store to buy ${pkg.product.sku} from")

        private fun Plan.toPackage(sku: String): Package {
            val json = JSONObject()
                .put("productId", sku).put("type", "subs").put("title", sku).put("description", sku)
                .put("price_amount_micros", priceMicros).put("price_currency_code", currency)
                .put("price", "%.2f %s".format(priceMicros / 1E6, currency)).put("subscriptionPeriod", period)
            val type = if (period == "P1Y") PackageType.ANNUAL else PackageType.MONTHLY
            return Package(sku, type, SkuDetails(json.toString()), "default")
        }
    }
}
