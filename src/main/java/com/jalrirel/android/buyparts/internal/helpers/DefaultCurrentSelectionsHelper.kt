/*
 * Tracks how many of each product are selected within each search, and derives running totals.
 * Quantities live in an immutable map of SelectionKey to count, held in a LateVariable. Each
 * report call replaces that map with a new one, and the totals stream maps every emitted snapshot
 * into a total count and a total price. Prices are kept in a separate mutable map that only
 * reportIncrement and reportInitialSelection fill. Every key in the quantity map needs a recorded
 * price before totals are computed, or the price sum throws.
 */
package com.jalrirel.android.buyparts.internal.helpers

import com.jalrirel.android.buyparts.Product
import com.jalrirel.android.buyparts.ProductSelection
import com.jalrirel.android.framework.LateVariable
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.models.Money

import io.reactivex.Flowable

internal class DefaultCurrentSelectionsHelper(private val logger: Logger): CurrentSelectionsHelper {


    /**
     * The last reported price for a key wins, and entries are never removed.
     */
    private val pricesMap: MutableMap<SelectionKey, Money> = mutableMapOf()

    private val mapVariable: LateVariable<Map<SelectionKey, Int>> = LateVariable(emptyMap())
    private val mapStream: Flowable<Map<SelectionKey, Int>> = mapVariable.asFlowable()

    override fun getNumberSelected(searchId: Int, productId: Int): Int =
        getNumberSelected(mapVariable.value, searchId, productId)

    override fun getPriceTotalsStream(): Flowable<CurrentSelectionsHelper.PriceTotalsInfo> {
        // Totals are recomputed in full for every map snapshot, not updated incrementally.
        return mapStream.map { map ->
            CurrentSelectionsHelper.PriceTotalsInfo(
                map.getTotalSelected(),
                map.toTotalPrice()
            )

        }
    }


    override fun getSelections(): List<ProductSelection> {
        return toProductSelections(mapVariable.value)
    }

    override fun hasNonZeroSelection(searchId: Int, productId: Int): Boolean {
        return mapVariable.value.hasNonZeroSelection(searchId, productId)
    }

    override fun reportCancel(searchId: Int, productId: Int) {
        // The key stays in the map at zero, so getSelections still lists it with quantity 0.
        mapVariable.setQuantity(searchId, productId, 0)
    }

    override fun reportDecrement(searchId: Int, productId: Int) {
        mapVariable.decrement(searchId, productId)
    }

    override fun reportIncrement(searchId: Int, product: Product) {
        pricesMap.reportPrice(searchId, product)
        // Clamps instead of incrementing: with maxQuantity 3, a quantity of 3 stays 3 and a
        // quantity of 5 is set back to 3.
        if (mapVariable.value.isAtMax(searchId, product)) {
            mapVariable.setQuantity(searchId, product.id, product.maxQuantity)
            return
        }
        mapVariable.increment(searchId, product.id)


    }

    override fun reportInitialSelection(searchId: Int, product: Product) {
        pricesMap.reportPrice(searchId, product)
        // Resets the quantity to 1 whatever it was before.
        mapVariable.setQuantity(searchId, product.id, 1)
    }

    private fun MutableMap<SelectionKey, Money>.reportPrice(searchId: Int, product: Product) {
        put(SelectionKey(searchId, product.id), product.price)
    }

    /**
     * Each map entry becomes one selection, including entries at zero.
     */
    private fun toProductSelections(map: Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>) =
        map.map { ProductSelection(it.key.searchId, it.key.productId, it.value) }

    private fun getNumberSelected(
        map: Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>,
        searchId: Int,
        productId: Int
    ) = map[DefaultCurrentSelectionsHelper.SelectionKey(searchId, productId)] ?: 0


    private fun Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>.toTotalPrice(): Money {
        // Starts from zero in USD, so an empty map totals zero.
        var currentSum = Money(0.0, Money.USD)
        logger.d("price map: $pricesMap")
        forEach {
            // The thrown error surfaces inside the stream's map operator, so it terminates the
            // totals stream with an error.
            val money = pricesMap[it.key] ?: error("No price for product!!")
            // Each entry adds its price times its quantity, e.g. 2.5 at quantity 3 adds 7.5.
            currentSum += money * it.value
        }
        return currentSum
    }

    /**
     * Sums all quantities; an empty map gives 0.
     */
    private fun Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>.getTotalSelected(): Int =this.values.fold(0) { acc, i ->
            acc + i
        }

    private fun LateVariable<Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>>.increment(searchId: Int, productId: Int) {
        this.value = this.value.getIncremented(searchId, productId)
    }


    private fun LateVariable<Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>>.decrement(searchId: Int, productId: Int) {
        this.value = this.value.getDecremented(searchId, productId)
    }

    private fun Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>.getIncremented(
        searchId: Int,
        productId: Int
    ): Map<DefaultCurrentSelectionsHelper.SelectionKey, Int> {
        val key = DefaultCurrentSelectionsHelper.SelectionKey(searchId, productId)
        val current = this[key] ?: 0
        // A missing key counts as 0, so the first increment yields 1; this step has no max check,
        // which reportIncrement applies first.
        return this + (key to current + 1)
    }

    // An entry already below one is dropped; otherwise its quantity goes down by one.
    private fun Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>.getDecremented(
        searchId: Int,
        productId: Int
    ): Map<DefaultCurrentSelectionsHelper.SelectionKey, Int> {
        val key = DefaultCurrentSelectionsHelper.SelectionKey(searchId, productId)
        // An absent key leaves the map unchanged.
        val current = this[key] ?: return this
        return if (current < 1) {
            this.toMutableMap().apply { remove(key) }.toMap()
        } else {
            // Quantity 2 goes to 1, then to 0, where the key is kept; one more decrement removes
            // it.
            this + (key to current - 1)
        }
    }

    private fun Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>.hasNonZeroSelection(
        searchId: Int,
        productId: Int
    ) = getNumberSelected(this, searchId, productId) != 0

    private fun Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>.isAtMax(
        searchId: Int,
        product: Product
    ): Boolean {
        // An absent key counts as 0, so a maxQuantity of 0 clamps even the first increment to 0.
        val quantity = this[DefaultCurrentSelectionsHelper.SelectionKey(
            searchId,
            product.id
        )] ?: 0
        return quantity >= product.maxQuantity
    }

    private fun LateVariable<Map<DefaultCurrentSelectionsHelper.SelectionKey, Int>>.setQuantity(
        searchId: Int,
        productId: Int,
        quantity: Int
    ) {
        // Overwrites the quantity without checking its range.
        value = value + (DefaultCurrentSelectionsHelper.SelectionKey(searchId, productId) to quantity)
    }


    /**
     * Data class equality lets both maps look up entries by the id pair.
     */
    data class SelectionKey(val searchId: Int, val productId: Int)

}
