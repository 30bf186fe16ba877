/*
 * Persists the most recently reported purchases under one key as JSON and signature pairs, and
 * rebuilds Purchase objects from them on read.
 */
package com.jalrirel.android.appbilling.internal

import com.android.billingclient.api.Purchase
import com.jalrirel.android.persistence.PersistenceService
import com.squareup.moshi.JsonClass

internal class GooglePurchaseStore(private val persistence: PersistenceService) {
    @JsonClass(generateAdapter = true)
    data class PurchaseWrapper(
        val originalJson: String,
        val signature: String,
    )

    /**
     * Goes to persistence on every read and write; a missing list reads as empty.
     */
    private var storedPurchases: List<PurchaseWrapper>
        get() {
            return persistence.getList(KEY, PurchaseWrapper::class.java) ?: emptyList()
        }
        set(value) = persistence.setList(KEY, value, PurchaseWrapper::class.java)

    fun Purchase.wrapped(): GooglePurchaseStore.PurchaseWrapper =
        PurchaseWrapper(
            originalJson = this.originalJson,
            signature = this.signature,
        )

    private fun PurchaseWrapper.unwrap(): Purchase =
        Purchase(
            originalJson,
            signature,
        )

    /**
     * A null list leaves the store unchanged; any other list, even an empty one, replaces the
     * stored purchases.
     */
    fun reportPurchases(purchases: List<Purchase>?) {
        if (null == purchases) return
        this.storedPurchases = purchases.map { it.wrapped() }
    }

    val purchases: List<Purchase>
        get() = storedPurchases.map { it.unwrap() }

    companion object {
        private const val KEY = "GOOGLE_PLAY_PURCHASED_SKUS_KEY"
    }
}
