/*
 * Adapts RevenueCat's callback-based calls, reached through RevenueCatWrapper, into suspend
 * functions that return RevenueCatResult values or entitlement lists. Each suspending method
 * suspends the coroutine and passes the wrapper a listener that holds the continuation. The
 * listener then resumes the coroutine from whichever callback the SDK invokes. The purchase and
 * upgrade listeners also send a tracking event on error before resuming. The remaining methods
 * forward user identity, attributes, desync reports and logout resets directly to the wrapper.
 */
package com.jalrirel.android.revenuecat.internal

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.Purchase
import com.jalrirel.android.revenuecat.RevenueCatBilling
import com.jalrirel.android.revenuecat.RevenueCatResult
import com.jalrirel.android.revenuecat.RevenueCatResult.Successful
import com.jalrirel.android.revenuecat.RevenueCatResult.Unsuccessful
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ProductChangeListener
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import com.revenuecat.purchases.UpgradeInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode

class RevenueCatBillingImpl(
    private val applicationContext: Context,
    private val wrapper: RevenueCatWrapper,
    private val endpoint: TrackingEndpoint,
) : RevenueCatBilling {

    override fun identifyUser(uuid: String) {
        wrapper.identifyUser(uuid)
    }

    override fun setAttributes(attrs: Map<String, String>) = wrapper.setAttributes(attrs)

    override suspend fun getCurrentOffering(): RevenueCatResult<Offering> {
        // Suspends until ContinuationOfferingListener resumes the coroutine with Successful or
        // Unsuccessful.
        return suspendCancellableCoroutine { cont ->
            wrapper.getOfferings(ContinuationOfferingListener(cont))
        }
    }

    override suspend fun purchasePackage(activity: Activity, pkg: com.revenuecat.purchases.Package): RevenueCatResult<Purchase> {
        return suspendCancellableCoroutine { cont ->
            wrapper.purchaseProduct(activity, pkg, ContinuationPurchaseListener(cont, endpoint))
        }
    }

    override suspend fun upgradePackage(
        activity: Activity,
        acquire: com.revenuecat.purchases.Package,
        upgradeFromProductId: String,
    ): RevenueCatResult<Purchase> {
        return suspendCancellableCoroutine { cont ->
            wrapper.upgradeProduct(
                activity,
                acquire,
                UpgradeInfo(upgradeFromProductId),
                ContinuationProductChangeListener(cont, endpoint),
            )
        }
    }

    /**
     * Errors never reach the caller, because the listener resumes with an empty list on error. An
     * empty result can therefore mean either no entitlements or a failed lookup.
     */
    override suspend fun getEntitlements(): List<EntitlementInfo> {
        return suspendCancellableCoroutine { cont ->
            wrapper.getPurchaserInfo(ContinuationPurchaserInfoListener(cont))
        }
    }

    override fun reportGooglePlayRevenuecatDesync() {
        // The no-op listener discards both outcomes, so this returns without waiting for or
        // reporting a result.
        wrapper.reportDesyncWithGoogle(NoOpPurchaserInfoListener)
    }

    override fun onLogout() {
        wrapper.reset()
    }

    class ContinuationOfferingListener(private val cont: Continuation<RevenueCatResult<Offering>>) :
        ReceiveOfferingsListener {
        override fun onError(error: PurchasesError) {
            // The first Unsuccessful argument is true only when the code is
            // PurchaseCancelledError. The SDK's message is passed through unchanged.
            cont.resume(Unsuccessful(error.code == PurchasesErrorCode.PurchaseCancelledError, error.message))
        }

        override fun onReceived(offerings: com.revenuecat.purchases.Offerings) {
            cont.resume(Successful(offerings.requireCurrent()))
        }

        /**
         * If the received Offerings has no current offering, checkNotNull throws
         * IllegalStateException inside the callback instead of resuming.
         */
        private fun com.revenuecat.purchases.Offerings.requireCurrent(): Offering {
            return checkNotNull(current) { "No current offering!!" }
        }
    }

    /**
     * Holds no state, so a single object serves every desync report.
     */
    object NoOpPurchaserInfoListener : com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener {
        override fun onError(error: PurchasesError) {}

        override fun onReceived(purchaserInfo: PurchaserInfo) {}
    }

    class ContinuationPurchaserInfoListener(
        private val continuation: Continuation<List<EntitlementInfo>>,
    ) : com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener {
        override fun onError(error: PurchasesError) {
            continuation.resume(emptyList())
        }

        override fun onReceived(purchaserInfo: PurchaserInfo) {
            continuation.resume(purchaserInfo.entitlementList())
        }

        private fun PurchaserInfo.entitlementList(): List<EntitlementInfo> {
            // Flattens the entitlement map to its values. For example, entries keyed "pro" and
            // "plus" give a two-element list in the map's iteration order.
            return entitlements.all.values.toList()
        }
    }

    class ContinuationPurchaseListener(
        private val cont: Continuation<RevenueCatResult<Purchase>>,
        override val endpoint: TrackingEndpoint,
    ) : MakePurchaseListener,
        TracksEvents {
        override fun onCompleted(purchase: Purchase, purchaserInfo: PurchaserInfo) {
            cont.resume(Successful(purchase))
        }

        override fun onError(error: PurchasesError, userCancelled: Boolean) {
            // The failure event is sent before the coroutine is resumed.
            error.track()
            cont.resume(Unsuccessful(error.code == PurchasesErrorCode.PurchaseCancelledError, error.message))
        }

        private fun PurchasesError.track() {
            // Sends an engagement event named "google play purchase failure", with the error
            // code's description under the key "error description".
            trackEngagementEvent("google play purchase failure") {
                put("error description", code.description)
            }
        }
    }

    class ContinuationProductChangeListener(
        private val cont: Continuation<RevenueCatResult<Purchase>>,
        override val endpoint: TrackingEndpoint,
    ) : ProductChangeListener,
        TracksEvents {
        override fun onCompleted(purchase: Purchase?, purchaserInfo: PurchaserInfo) {
            // A completed change with no Purchase object is resumed as Unsuccessful with a null
            // message, never as Successful.
            if (purchase == null) {
                cont.resume(Unsuccessful(PurchasesErrorCode.PurchaseCancelledError == null, null))
            } else {
                cont.resume(Successful(purchase))
            }
        }

        /**
         * Handles errors the same way as ContinuationPurchaseListener: it tracks the error, then
         * resumes Unsuccessful, flagged as cancelled only for PurchaseCancelledError.
         */
        override fun onError(error: PurchasesError, userCancelled: Boolean) {
            error.track()
            cont.resume(Unsuccessful(error.code == PurchasesErrorCode.PurchaseCancelledError, error.message))
        }

        private fun PurchasesError.track() {
            trackEngagementEvent("google play purchase failure") {
                put("error description", code.description)
            }
        }
    }
}
