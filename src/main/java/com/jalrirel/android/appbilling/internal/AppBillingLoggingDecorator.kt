/*
 * Wraps another AppBilling and forwards its billing calls to it with the same arguments, adding
 * tracking only around the regular and upgrade checkouts. After either checkout returns, the
 * response is inspected. Success and user cancellation send nothing. A package-load failure or a
 * checkout error sends a "Google Checkout Error" engagement event with a message. Callers always
 * get the delegate's response back unchanged.
 */
package com.jalrirel.android.appbilling.internal

import android.app.Activity
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse.CheckoutFailed
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse.CheckoutSucceeded
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

@Suppress("IMPLICIT_CAST_TO_ANY")
internal class AppBillingLoggingDecorator(
    private val delegate: AppBilling,
    override val endpoint: TrackingEndpoint
) : AppBilling, TracksEvents {

    /**
     * The also call returns the receiver, so a checkout response passes through this extension
     * untouched after any tracking is done.
     */
    private fun CheckoutResponse.alsoTrackErrorIfNeeded() = also {
        when (it) {
            is CheckoutSucceeded,
            CheckoutFailed.UserCancelled -> {} // do nothing
            CheckoutFailed.CouldNotLoadPackage -> trackCouldNotLoadPackage()
            is CheckoutFailed.ErrorDuringCheckout -> trackErrorDuringCheckout(it)
        }
    }

    /**
     * Both error events put their text under the same "message" key through this helper.
     */
    private fun ArgumentsBuilder.putMessage(message: String) = put("message", message)

    private fun trackCouldNotLoadPackage() {
        trackEngagementEvent("Google Checkout Error") {
            putMessage("could not load subscription package")
        }
    }

    private fun trackErrorDuringCheckout(checkout: CheckoutFailed.ErrorDuringCheckout) {
        trackEngagementEvent("Google Checkout Error") {
            // A null message is sent as an empty string, so the event still carries a message
            // entry.
            putMessage(checkout.message ?: "")
        }
    }

    override suspend fun activateWithCode(request: AppBilling.ActivateRequest) =
        delegate.activateWithCode(request)

    override suspend fun startRegularCheckout(
        activity: Activity,
        productId: String,
        offerId: String?
    ) = delegate.startRegularCheckout(activity, productId, offerId)
        .alsoTrackErrorIfNeeded()

    override suspend fun startUpgradeCheckout(
        activity: Activity,
        currentProductId: String,
        newProductId: String,
        newTier: String
    ) = delegate.startUpgradeCheckout(activity, currentProductId, newProductId, newTier)
        .alsoTrackErrorIfNeeded()

    override suspend fun loadGoogleSubForSale(productId: String) =
        delegate.loadGoogleSubForSale(productId)

    override suspend fun loadUserSubscriptions() =
        delegate.loadUserSubscriptions()

    /**
     * Winback results are returned without error tracking, unlike the two checkout calls.
     */
    override suspend fun startImmediateWinback(productId: String, offerId: String) =
        delegate.startImmediateWinback(productId, offerId)
}
