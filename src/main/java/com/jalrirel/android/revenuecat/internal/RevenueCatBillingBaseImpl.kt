/*
 * Implements RevenueCatBilling by turning each callback-based RevenueCatWrapper call into a
 * suspending call. Each suspending method opens suspendCancellableCoroutine and hands the
 * continuation to one of the nested listener classes. That listener resumes the continuation with
 * the value, or with a RevenueCatResult built from the RevenueCat callback. Purchase and upgrade
 * errors are also sent to Mixpanel as a "google play purchase failure" event carrying the error
 * code's description. The two non-suspending methods return at once and ignore the outcome.
 */
package com.jalrirel.android.revenuecat.internal

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.Purchase
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.revenuecat.RevenueCatBilling
import com.jalrirel.android.revenuecat.RevenueCatResult
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.UpgradeInfo
import com.revenuecat.purchases.interfaces.Callback
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ProductChangeListener
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RevenueCatBillingBaseImpl(
    private val applicationContext: Context,
    private val wrapper: RevenueCatWrapper,
    private val mixpanel: Mixpanel
): RevenueCatBilling {
    override suspend fun areSubscriptionsSupported(): Boolean {
        // A null answer from RevenueCat is mapped to false by
        // ContinuationSubscriptionsSupportedCallback, so the caller always gets a Boolean.
        return suspendCancellableCoroutine { cont ->
            wrapper.checkIfSubscriptionsAreSupported(
                applicationContext,
                ContinuationSubscriptionsSupportedCallback(
                    cont
                )
            )
        }
    }

    override suspend fun getCurrentOffering(): RevenueCatResult<Offering> {
        return suspendCancellableCoroutine { cont ->
            wrapper.getOfferings(ContinuationOfferingListener(cont))
        }
    }

    /**
     * This gets all entitlements that a given Fixd user has. This includes all info regarding purchases,
     * subscriptions, etc.
     */
    override suspend fun getEntitlements(): List<EntitlementInfo> {
        // This never reports failure: an error resumes with an empty list, so callers can't tell
        // an error apart from a user with no entitlements.
        return suspendCancellableCoroutine { cont ->
            wrapper.getPurchaserInfo(ContinuationPurchaserInfoListener(cont))
        }
    }

    override suspend fun purchasePackage(activity: Activity, revCatPackage: Package): RevenueCatResult<Purchase> {
        return suspendCancellableCoroutine { cont ->
            val listener = ContinuationPurchaseListener(
                cont,
                mixpanel
            )
            wrapper.purchaseProduct(activity, revCatPackage, listener)
        }
    }

    override suspend fun upgradePackage(
        activity: Activity,
        revCatPackage: Package,
        oldSku: String
    ): RevenueCatResult<Purchase> {
        return suspendCancellableCoroutine { cont ->
            val listener = ContinuationProductChangeListener(
                cont,
                mixpanel
            )
            // UpgradeInfo carries the SKU being replaced; the wrapper passes it to RevenueCat's
            // purchaseProduct overload that takes a ProductChangeListener.
            val info = UpgradeInfo(oldSku)
            wrapper.upgradeProduct(activity, revCatPackage, info, listener)
        }
    }

    override fun reportGooglePlayRevenuecatDesync() {
        // Starts the wrapper's desync report (a purchase restore in Impl) and discards both the
        // result and any error through the no-op listener.
        wrapper.reportDesyncWithGoogle(NoOpPurchaserInfoListener)
    }

    override fun setAttributes(attrs: Map<String, String>) {
        wrapper.setAttributes(attrs)
    }

    /**
     * A stateless singleton, so the same object serves every desync report.
     */
    object NoOpPurchaserInfoListener : ReceivePurchaserInfoListener {
        override fun onError(error: PurchasesError) {

        }

        override fun onReceived(purchaserInfo: PurchaserInfo) {

        }
    }

    class ContinuationPurchaseListener(
        private val cont: Continuation<RevenueCatResult<Purchase>>,
        private val mixpanel: Mixpanel
    ): MakePurchaseListener {
        override fun onCompleted(purchase: Purchase, purchaserInfo: PurchaserInfo) {
            cont.resume(RevenueCatResult.successful(purchase))
        }

        /**
         * The cancelled flag comes from the error code, not from the userCancelled parameter. For
         * example, a PurchaseCancelledError code gives unsuccessful(true, message), and any other
         * code gives unsuccessful(false, message).
         */
        override fun onError(error: PurchasesError, userCancelled: Boolean) {
            track(error)
            cont.resume(
                RevenueCatResult.unsuccessful(
                    error.code == PurchasesErrorCode.PurchaseCancelledError,
                    error.message
                )
            )
        }

        /**
         * The event carries only the error code's description, not the error message passed to the
         * caller.
         */
        private fun track(error: PurchasesError) {
            mixpanel.trackEvent("google play purchase failure") {
                put("error description", error.code.description)
            }
        }
    }

    class ContinuationProductChangeListener(
        private val cont: Continuation<RevenueCatResult<Purchase>>,
        private val mixpanel: Mixpanel
    ): ProductChangeListener {
        /**
         * In this callback the purchase is nullable, and a null purchase resumes with an
         * unsuccessful result rather than a success.
         */
        override fun onCompleted(purchase: Purchase?, purchaserInfo: PurchaserInfo) {
            if (purchase == null) {
                cont.resume(RevenueCatResult.unsuccessful(PurchasesErrorCode.PurchaseCancelledError == null))
            } else {
                cont.resume(RevenueCatResult.successful(purchase))
            }
        }

        override fun onError(error: PurchasesError, userCancelled: Boolean) {
            track(error)
            cont.resume(
                RevenueCatResult.unsuccessful(
                    error.code == PurchasesErrorCode.PurchaseCancelledError,
                    error.message
                )
            )
        }

        private fun track(error: PurchasesError) {
            mixpanel.trackEvent("google play purchase failure") {
                put("error description", error.code.description)
            }
        }
    }

    class ContinuationOfferingListener(
        private val cont: Continuation<RevenueCatResult<Offering>>
    ) : ReceiveOfferingsListener {
        override fun onError(error: PurchasesError) {
            cont.resume(
                RevenueCatResult.unsuccessful(
                    error.code == PurchasesErrorCode.PurchaseCancelledError,
                    error.message
                )
            )
        }

        /**
         * Resumes with the offering marked current. If current is null, requireCurrent throws
         * IllegalStateException with "No current offering!!".
         */
        override fun onReceived(offerings: Offerings) {
            cont.resume(
                RevenueCatResult.successful(
                    offerings.requireCurrent()
                )
            )
        }

        private fun Offerings.requireCurrent(): Offering {
            return current ?: error("No current offering!!")
        }
    }

    class ContinuationSubscriptionsSupportedCallback(
        private val cont: Continuation<Boolean>
    ): Callback<Boolean> {
        /**
         * For example, null resumes with false, true with true, and false with false.
         */
        override fun onReceived(result: Boolean?) {
            cont.resume(result ?: false)
        }
    }

    /**
     * This listener will receive a list of the entitlements that a given Fixd user has. This includes all purchases,
     * subscriptions, etc. that ties back to Fixd.
     */
    class ContinuationPurchaserInfoListener(
        private val continuation: Continuation<List<EntitlementInfo>>
    ) : ReceivePurchaserInfoListener {

        /**
         * Returns all entitlements of the given purchaser.
         * @param purchaserInfo The current subscribers information
         * @return The list of [EntitlementInfo] objects
         */
        private fun entitlementList(purchaserInfo: PurchaserInfo): List<EntitlementInfo> {
            // Flattens the entitlements.all map, which is keyed by entitlement identifier, into a
            // list of its values.
            return purchaserInfo.entitlements.all.values.toList()
        }

        override fun onError(error: PurchasesError) {
            continuation.resume(listOf())
        }

        override fun onReceived(purchaserInfo: PurchaserInfo) {
            continuation.resume(entitlementList(purchaserInfo))
        }
    }

}
