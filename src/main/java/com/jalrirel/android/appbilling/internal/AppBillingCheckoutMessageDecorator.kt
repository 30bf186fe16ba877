/*
 * Wraps another AppBilling and posts a CheckoutSuccessMessage on the message bus after a checkout
 * call succeeds. Each checkout method first awaits the delegate, then checks its response and
 * posts at most once before returning that same response. All other methods forward to the
 * delegate unchanged.
 */
package com.jalrirel.android.appbilling.internal

import android.app.Activity
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.CheckoutSuccessMessage
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.messagebus.MessageBus

class AppBillingCheckoutMessageDecorator(
    private val messageBus: MessageBus,
    private val delegate: AppBilling
) : AppBilling {

    override suspend fun startImmediateWinback(productId: String, flowString: String): AppBilling.ImmediateWinbackResponse {
        val response = delegate.startImmediateWinback(productId, flowString)
        // The post happens only after the delegate returns, so a call that throws never posts, and
        // the response is returned unchanged either way.
        if (shouldBroadcastMessage(response)) {
            broadcastCheckoutSuccess()
        }
        return response
    }
    
    override suspend fun startRegularCheckout(activity: Activity, sku: String, flowString: String): AppBilling.CheckoutResponse {
        val response = delegate.startRegularCheckout(activity, sku, flowString)
        // Only CheckoutSucceeded posts; any other response passes through without a message.
        broadcastMessageIfSuccess(response)
        return response
    }
    
    override suspend fun startUpgradeCheckout(activity: Activity, oldGoogleSku: String, newGoogleSku: String, flowString: String): AppBilling.CheckoutResponse {
        val response = delegate.startUpgradeCheckout(activity, oldGoogleSku, newGoogleSku, flowString)
        broadcastMessageIfSuccess(response)
        return response
    }
    
    private fun broadcastCheckoutSuccess() {
        // The message object carries no payload, so subscribers learn only that some checkout
        // succeeded, not which product or flow.
        messageBus.post(CheckoutSuccessMessage)
    }
    
    private fun broadcastMessageIfSuccess(response: AppBilling.CheckoutResponse) {
        when (response) {
            is AppBilling.CheckoutResponse.CheckoutSucceeded -> broadcastCheckoutSuccess()
            else -> { }
        }
    }
    
    /** Only a winback that leaves the user entitled counts as a successful checkout. */
    private fun shouldBroadcastMessage(response: AppBilling.ImmediateWinbackResponse): Boolean = when (response) {
        is AppBilling.ImmediateWinbackResponse.WinbackSuccess -> response.subscription.isEntitled()
        else -> false
    }


    /**
     * Code activation forwards without posting, so it is not treated as a checkout success here.
     */
    override suspend fun activateWithCode(request: AppBilling.ActivateRequest): AppBilling.ActivateResponse {
        return delegate.activateWithCode(request)
    }

    override suspend fun areSubscriptionsSupported(): Boolean {
        return delegate.areSubscriptionsSupported()
    }

    override suspend fun loadGoogleSubForSale(sku: String): SubForSale {
        return delegate.loadGoogleSubForSale(sku)
    }

    override suspend fun loadUserSubscriptions(): List<Subscription> {
        return delegate.loadUserSubscriptions()
    }

}
