/*
 * Puts every RevenueCat SDK call the billing code uses behind an interface, so callers depend on
 * an instance that another implementation can replace. Impl forwards each method to Purchases.
 * configure sets up the shared instance, and most other methods go through
 * Purchases.sharedInstance, which RevenueCat provides only after configure has run; the decorator
 * elsewhere enforces that order. The subscription check instead uses the static canMakePayments,
 * which takes a Context rather than going through sharedInstance.
 */
package com.jalrirel.android.revenuecat.internal

import android.app.Activity
import android.content.Context

import com.revenuecat.purchases.BillingFeature
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.UpgradeInfo
import com.revenuecat.purchases.canMakePayments
import com.revenuecat.purchases.configure
import com.revenuecat.purchases.interfaces.Callback
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ProductChangeListener
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener

/**
 * Puts the RevenueCat calls behind an interface. It makes what appear to be static method calls turn into instance
 * method calls (e.g. `Purchases.sharedInstance().getOfferings()`), and keeps all of the RevenueCat calls in one place.
 *
 * The [Impl] class is the implementation that forwards to RevenueCat.
 */
internal interface RevenueCatWrapper {
    fun configure(configuration: PurchasesConfiguration)
    fun getPurchaserInfo(listener: ReceivePurchaserInfoListener)
    /**
     * In Impl this is a restorePurchases call, so the listener receives the refreshed purchaser
     * info or an error.
     */
    fun reportDesyncWithGoogle(listener: ReceivePurchaserInfoListener)
    fun getOfferings(listener: ReceiveOfferingsListener)
    /**
     * Takes the whole Package, but Impl passes only its product on to RevenueCat.
     */
    fun purchaseProduct(
        activity: Activity,
        rCatPackage: Package,
        listener: MakePurchaseListener
    )
    /**
     * Like purchaseProduct, plus upgradeInfo naming the old SKU. Results arrive on a
     * ProductChangeListener, whose purchase may be null.
     */
    fun upgradeProduct(
        activity: Activity,
        rCatPackage: Package,
        upgradeInfo: UpgradeInfo,
        listener: ProductChangeListener
    )
    /**
     * Answers through the callback rather than a return value. The Context is passed straight to
     * canMakePayments.
     */
    fun checkIfSubscriptionsAreSupported(
        context: Context,
        callback: Callback<Boolean>
    )
    fun setAttributes(attrs: Map<String, String>)

    class Impl : RevenueCatWrapper {
        override fun configure(configuration: PurchasesConfiguration) {
            Purchases.configure(configuration)
        }

        override fun getPurchaserInfo(listener: ReceivePurchaserInfoListener) {
            Purchases.sharedInstance.getPurchaserInfo(listener)
        }

        override fun reportDesyncWithGoogle(listener: ReceivePurchaserInfoListener) {
            Purchases.sharedInstance.restorePurchases(listener)
        }

        override fun getOfferings(listener: ReceiveOfferingsListener) {
            Purchases.sharedInstance.getOfferings(listener)
        }

        override fun purchaseProduct(
            activity: Activity,
            rCatPackage: Package,
            listener: MakePurchaseListener
        ) {
            Purchases.sharedInstance.purchaseProduct(
                activity,
                rCatPackage.product,
                listener
            )
        }

        override fun upgradeProduct(
            activity: Activity,
            rCatPackage: Package,
            upgradeInfo: UpgradeInfo,
            listener: ProductChangeListener
        ) {
            Purchases.sharedInstance.purchaseProduct(
                activity,
                rCatPackage.product,
                upgradeInfo,
                listener
            )
        }

        override fun checkIfSubscriptionsAreSupported(
            context: Context,
            callback: Callback<Boolean>
        ) {
            // Only the subscriptions feature is checked, so the callback receives true only when
            // subscription billing is available on the device.
            val billingFeatures = listOf(BillingFeature.SUBSCRIPTIONS)
            Purchases.canMakePayments(
                context,
                billingFeatures,
                callback
            )
        }

        override fun setAttributes(attrs: Map<String, String>) {
            Purchases.sharedInstance.setAttributes(attrs)
        }
    }
}
