/*
 * Renders a price range as rounded low and high money values joined by " - ".
 */
package com.jalrirel.android.repairs

import com.jalrirel.android.models.Money

fun RepairEstimate.PriceRange.toRangeString(): String =
    "${formatRounded(low)} - ${formatRounded(high)}"

/**
 * Formats [Money] with rounding.
 */
private fun formatRounded(money: Money) = money.format(shouldRound = true)
