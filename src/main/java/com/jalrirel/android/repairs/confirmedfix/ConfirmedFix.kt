/*
 * Describes a repair fix and its optional cost ranges, and turns them into display text. Instances
 * come only from Builder: newBuilder fixes the name and issue ids, the with*CostRange calls may
 * add ranges, and build copies whatever ranges were set. Any range left unset stays null. The text
 * methods then return null, or fall back to the plain name, when their range is missing.
 */
package com.jalrirel.android.repairs.confirmedfix

import android.content.Context

import com.jalrirel.android.models.Money
import com.jalrirel.two.R

/**
 * The constructor is private, so Builder.build is the only way to create an instance.
 */
class ConfirmedFix private constructor(
    val fixName: String,
    val issueIds: List<Int>,
    val totalCostRange: CostRange?,
    private val partsRange: CostRange?,
    private val laborRange: CostRange?
) {

    data class CostRange(val low: Money, val high: Money) {
        private fun formatRound(money: Money): String {
            return money.format(noDecimals = true)
        }

        /**
         * Both bounds are joined with " - ", and their order is not checked, so a low above high
         * prints in the order given.
         */
        fun toRangeString(): String {
            return formatRound(this.low) + " - " + formatRound(this.high)
        }
    }

    companion object {
        fun newBuilder(fixName: String, issueIds: List<Int>): Builder {
            return Builder(fixName, issueIds)
        }
    }

    class Builder(
        private val fixName: String,
        private val issueIds: List<Int>
    ) {

        private var totalCostRange: CostRange? = null
        private var partsCostRange: CostRange? = null
        private var laborCostRange: CostRange? = null

        /**
         * When either bound is null the call changes nothing, so passing nulls later does not
         * clear a range set earlier; the same holds for the other two with* methods.
         */
        fun withPartsCostRange(low: Money?, high: Money?): Builder {
            if (low != null && high != null) {
                partsCostRange = CostRange(low, high)
            }
            return this
        }

        fun withLaborCostRange(low: Money?, high: Money?): Builder {
            if (low != null && high != null) {
                laborCostRange = CostRange(low, high)
            }
            return this
        }

        fun withTotalCostRange(low: Money?, high: Money?): Builder {
            if (low != null && high != null) {
                totalCostRange = CostRange(low, high)
            }
            return this
        }

        fun build(): ConfirmedFix {
            return ConfirmedFix(
                fixName,
                issueIds,
                totalCostRange,
                partsCostRange,
                laborCostRange
            )
        }
    }

    /**
     * Returns null when no labor range was set, and otherwise fills R.string.labor_colon with the
     * range text.
     */
    fun toLaborRangeText(context: Context): String? {
        val cost = this.laborRange ?: return null
        return context.getString(R.string.labor_colon, cost.toRangeString())
    }

    fun toPartsRangeText(context: Context): String? {
        val cost = this.partsRange ?: return null
        return context.getString(R.string.parts_colon, cost.toRangeString())
    }

    /**
     * Without a total range this is just fixName; with one, R.string.colon gets the name and the
     * range text.
     */
    fun titleStringWithCostIfAvailable(context: Context): String {
        val cost = this.totalCostRange ?: return this.fixName
        return context.getString(R.string.colon, this.fixName, cost.toRangeString())
    }
}
