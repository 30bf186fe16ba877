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

import fd.a_2
import fd.d_2
import fd.h_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import yc.a1_2
import yc.b_2
import yc.g_2
import yc.l_2
import yc.x0_2
import yc.y0_2

class RevenueCatBillingImpl(
    private val applicationContext: Context,
    private val wrapper: RevenueCatWrapper,
    private val endpoint: TrackingEndpoint,
) : RevenueCatBilling {

    override fun identifyUser(uuid: String) {
        wrapper.identifyUser(uuid)
    }

    override fun setAttributes(attrs: Map<String, String>) = wrapper.setAttributes(attrs)

    override suspend fun getCurrentOffering(): RevenueCatResult<g_2> {
        // Suspends until the listener resumes the continuation. Each listener callback resumes it
        // once.
        return suspendCancellableCoroutine { cont ->
            wrapper.getOfferings(ContinuationOfferingListener(cont))
        }
    }

    override suspend fun purchasePackage(activity: Activity, pkg: yc.i_2): RevenueCatResult<Purchase> {
        return suspendCancellableCoroutine { cont ->
            wrapper.purchaseProduct(activity, pkg, ContinuationPurchaseListener(cont, endpoint))
        }
    }

    override suspend fun upgradePackage(
        activity: Activity,
        acquire: yc.i_2,
        upgradeFromProductId: String,
    ): RevenueCatResult<Purchase> {
        return suspendCancellableCoroutine { cont ->
            wrapper.upgradeProduct(
                activity,
                acquire,
                a1_2(upgradeFromProductId),
                ContinuationProductChangeListener(cont, endpoint),
            )
        }
    }

    override suspend fun getEntitlements(): List<b_2> {
        return suspendCancellableCoroutine { cont ->
            wrapper.getPurchaserInfo(ContinuationPurchaserInfoListener(cont))
        }
    }

    override fun reportGooglePlayRevenuecatDesync() {
        // The outcome is ignored. The no-op listener only fills the required callback slot.
        wrapper.reportDesyncWithGoogle(NoOpPurchaserInfoListener)
    }

    override fun onLogout() {
        wrapper.reset()
    }

    class ContinuationOfferingListener(private val cont: Continuation<RevenueCatResult<g_2>>) :
        h_2 {
        override fun onError(error: x0_2) {
            // The cancelled flag comes from the error code, so callers can tell a cancellation
            // from other failures.
            cont.resume(Unsuccessful(error.b == y0_2.PurchaseCancelledError, error.a))
        }

        override fun onReceived(offerings: yc.h_2) {
            cont.resume(Successful(offerings.requireCurrent()))
        }

        /**
         * With no current offering, this throws inside onReceived instead of resuming with
         * Unsuccessful.
         */
        private fun yc.h_2.requireCurrent(): g_2 {
            return checkNotNull(b) { "No current offering!!" }
        }
    }

    /**
     * Stateless, so one shared instance serves every call.
     */
    object NoOpPurchaserInfoListener : fd.i_2 {
        override fun onError(error: x0_2) {}

        override fun onReceived(purchaserInfo: l_2) {}
    }

    class ContinuationPurchaserInfoListener(
        private val continuation: Continuation<List<b_2>>,
    ) : fd.i_2 {
        /**
         * On error the caller gets an empty list, the same as a user with no entitlements.
         */
        override fun onError(error: x0_2) {
            continuation.resume(emptyList())
        }

        override fun onReceived(purchaserInfo: l_2) {
            continuation.resume(purchaserInfo.entitlementList())
        }

        private fun l_2.entitlementList(): List<b_2> {
            // Only the map's values are kept, in the map's iteration order. The keys are dropped.
            return k.c.values.toList()
        }
    }

    class ContinuationPurchaseListener(
        private val cont: Continuation<RevenueCatResult<Purchase>>,
        override val endpoint: TrackingEndpoint,
    ) : a_2,
        TracksEvents {
        override fun onCompleted(purchase: Purchase, purchaserInfo: l_2) {
            cont.resume(Successful(purchase))
        }

        /**
         * The cancelled flag is taken from the error code, not from userCancelled.
         */
        override fun onError(error: x0_2, userCancelled: Boolean) {
            // Every failure, including a user cancellation, is tracked before the caller resumes.
            error.track()
            cont.resume(Unsuccessful(error.b == y0_2.PurchaseCancelledError, error.a))
        }

        private fun x0_2.track() {
            trackEngagementEvent("google play purchase failure") {
                put("error description", b.description)
            }
        }
    }

    class ContinuationProductChangeListener(
        private val cont: Continuation<RevenueCatResult<Purchase>>,
        override val endpoint: TrackingEndpoint,
    ) : d_2,
        TracksEvents {
        override fun onCompleted(purchase: Purchase?, purchaserInfo: l_2) {
            // A product change that completes without a Purchase is reported as Unsuccessful with
            // no message.
            if (purchase == null) {
                cont.resume(Unsuccessful(y0_2.PurchaseCancelledError == null, null))
            } else {
                cont.resume(Successful(purchase))
            }
        }

        /**
         * Same tracking and cancellation mapping as ContinuationPurchaseListener.onError.
         */
        override fun onError(error: x0_2, userCancelled: Boolean) {
            error.track()
            cont.resume(Unsuccessful(error.b == y0_2.PurchaseCancelledError, error.a))
        }

        private fun x0_2.track() {
            trackEngagementEvent("google play purchase failure") {
                put("error description", b.description)
            }
        }
    }
}
