/*
 * Helpers that turn a Play purchase into the stored record and test billing response codes.
 */
@file:JvmName("ExtensionsKt")

package com.jalrirel.android.googleplayproducts.internal

import com.android.billingclient.api.Purchase
import com.jalrirel.android.googleplayproducts.GooglePurchasesStore
import com.jalrirel.android.googleplayproducts.requireOneSku

/**
 * The sku field takes whatever requireOneSku returns for this purchase.
 */
internal fun Purchase.wrapped() = GooglePurchasesStore.PurchaseWrapper(
    orderId = this.orderId,
    sku = requireOneSku(this),
    purchaseToken = this.purchaseToken
)

/**
 * True only for code 0.
 */
internal fun Int.isOk() = this == 0
