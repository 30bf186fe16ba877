/*
 * Ties a Play Billing connection to the application lifecycle and feeds purchases into
 * GooglePurchasesStore. When the app starts, the connection opens with this object as its state
 * listener. Once setup succeeds, subscription purchases are queried and reported to the store.
 * Purchase updates pushed by the client are reported as well, and stopping the app ends the
 * connection.
 */
package com.jalrirel.android.googleplayproducts.internal

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.googleplayproducts.GooglePurchasesStore
import com.jalrirel.android.logger.Logger

/**
 * This is a listener for the billing client. I will listen for purchase changes and report them to the store.
 *
 */
class EagerBillingClientListener(
    applicationContext: Context,
    private val store: GooglePurchasesStore,
    private val logger: Logger
) : PurchasesUpdatedListener, ApplicationLifecycleBound, BillingClientStateListener {

    private fun BillingClient.attemptSavePurchases() {
        val purchases = queryPurchases(BillingClient.SkuType.SUBS)
        store.reportPurchaseResult(purchases)
    }

    override fun onApplicationStarted() {
        getTagged().i("attempting to start a connection")
        billingClient.startConnection(this)
    }

    override fun onApplicationStopped() {
        billingClient.endConnection()
        getTagged().i("connection ended")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Purchases are queried only after a successful setup, so a failed setup stores nothing.
        if (billingResult.responseCode.isOk()) billingClient.attemptSavePurchases()
    }

    /**
     * The result code is not checked here: any non-null list is reported, and a null list is only
     * logged.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        getTagged().i("purchases updated", purchases?.map { it.skus }?.flatten())
        purchases?.let { store.reportPurchases(purchases) }
    }

    /**
     * Nothing reconnects from here; a new connection starts only on the next onApplicationStarted.
     */
    override fun onBillingServiceDisconnected() { }

    /**
     * Built once at construction; setListener routes purchase updates to onPurchasesUpdated.
     */
    private var billingClient = BillingClient.newBuilder(applicationContext)
        .apply {
            enablePendingPurchases()
            setListener(this@EagerBillingClientListener)
        }
        .build()

    private fun getTagged() = logger.tag("BILLING CLIENT LISTENER")

}
