/*
 * Sends a Google Play purchase to the in-house subscription server at most once per sku for the
 * life of this instance. Each request combines the purchase's order id, sku and token with the
 * session user id and device unique id. The server's answer is only logged, never returned, and
 * the sku is recorded once the call comes back.
 */
package com.jalrirel.android.appbilling.internal

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.googleplayproducts.GooglePurchasesStore.PurchaseWrapper
import com.jalrirel.android.inhousesubscription.GooglePlayRequest
import com.jalrirel.android.inhousesubscription.InHouseResponse
import com.jalrirel.android.inhousesubscription.InHouseSubscription
import com.jalrirel.android.inhousesubscription.InHouseSubscriptionRepository
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.userId

internal class ThrottledSubscriptionReporter(
    private val sessionClient: SessionClient,
    private val device: Device,
    private val inHouse: InHouseSubscriptionRepository,
    private val logger: Logger,
) {

    /**
     * Skus already sent to the server; each sku is reported only once, whatever the outcome.
     */
    private val reportedSkus = mutableListOf<String>()


    suspend fun reportGoogleSubToServer(purchaseWrapper: PurchaseWrapper) {
        if (purchaseWrapper.sku in reportedSkus) {
            return
        }
        val request = purchaseWrapper.toRequest(userId, deviceUniqueId)
        val response = inHouse.createFromGooglePlay(request)
        response.log()
        // The sku is recorded only after createFromGooglePlay returns. If that call throws, the
        // sku stays unrecorded and a later call sends it again.
        reportedSkus += purchaseWrapper.sku
    }

    private fun InHouseResponse<InHouseSubscription>.log() {
        when (this) {
            is InHouseResponse.Successful -> logger.i("successfully created server sub", value.product)
            is InHouseResponse.Unsuccessful -> logger.i("error creating server sub", reason)
        }
    }

    private val deviceUniqueId get() = device.uniqueId

    /**
     * Read fresh on every report, so it always uses the session that is current at that moment.
     */
    private val userId get() = sessionClient.requireSession().userId

    private fun PurchaseWrapper.toRequest(userId: Int, deviceUniqueId: String): GooglePlayRequest {
        // The arguments are passed by position, so their order must match the GooglePlayRequest
        // constructor.
        return GooglePlayRequest(userId, deviceUniqueId, orderId, sku, purchaseToken)
    }
}
