/*
 * Declares the contract for per-search product selections. Quantities are keyed by search id and
 * product id, and report calls change them. Totals of quantity and price can be observed as a
 * stream.
 */
package com.jalrirel.android.buyparts.internal.helpers

import com.jalrirel.android.buyparts.Product
import com.jalrirel.android.buyparts.ProductSelection
import com.jalrirel.android.models.Money

import io.reactivex.Flowable

internal interface CurrentSelectionsHelper {
    fun getNumberSelected(searchId: Int, productId: Int): Int
    fun getSelections(): List<ProductSelection>

    fun reportIncrement(searchId: Int, product: Product)
    fun reportDecrement(searchId: Int, productId: Int)
    fun reportInitialSelection(searchId: Int, product: Product)
    fun reportCancel(searchId: Int, productId: Int)
    fun getPriceTotalsStream(): Flowable<PriceTotalsInfo>
    fun hasNonZeroSelection(searchId: Int, productId: Int): Boolean

    /**
     * Pairs the summed quantity across all selections with their summed price.
     */
    data class PriceTotalsInfo(val totalQuantity: Int, val totalPrice: Money)
}
