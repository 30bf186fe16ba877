/*
 * Keeps the user's Google Play purchases in persistence under one fixed key. Billing results come
 * in through reportPurchaseResult or reportPurchases. Each purchase is turned into a
 * PurchaseWrapper, and the records are written as a list. getPurchases reads that list back, or
 * returns an empty list when nothing was stored.
 */
package com.jalrirel.android.googleplayproducts

import com.android.billingclient.api.Purchase
import com.jalrirel.android.googleplayproducts.internal.isOk
import com.jalrirel.android.googleplayproducts.internal.wrapped
import com.jalrirel.android.persistence.PersistenceService
import com.squareup.moshi.JsonClass

/**
 * I store whether or not the user purchased Google IAP products. In they do I will also store the specific ones.
 *
 */
class GooglePurchasesStore(private val persistence: PersistenceService) {

    /**
     * Only results whose response code passes isOk are stored, so a failed query leaves the
     * earlier list in place.
     */
    internal fun reportPurchaseResult(purchasesResult: Purchase.PurchasesResult) {
        if (purchasesResult.billingResult.responseCode.isOk()) {
            reportPurchases(purchasesResult.purchasesList)
        }
    }

    /**
     * A null list leaves storage untouched. A non-null list, even an empty one, is written as the
     * whole stored list and is not merged with earlier entries.
     */
    internal fun reportPurchases(purchases: List<Purchase>?) {
        purchases?.let {
            val wrapped = purchases.map { it.wrapped() }
            setStoredPurchases(wrapped)
        }
    }

    private fun getStoredPurchases(): List<PurchaseWrapper> =
        persistence.getList(GOOGLE_PLAY_PURCHASED_SKUS_KEY, PurchaseWrapper::class.java) ?: listOf()

    private fun setStoredPurchases(value: List<PurchaseWrapper>) =
        persistence.setList(GOOGLE_PLAY_PURCHASED_SKUS_KEY, value, PurchaseWrapper::class.java)

    fun getPurchases(): List<PurchaseWrapper> = getStoredPurchases()

    @JsonClass(generateAdapter = true)
    data class PurchaseWrapper(val orderId: String, val sku: String, val purchaseToken: String)

    companion object {
        private const val GOOGLE_PLAY_PURCHASED_SKUS_KEY = "GOOGLE_PLAY_PURCHASED_SKUS_KEY"
    }

}
