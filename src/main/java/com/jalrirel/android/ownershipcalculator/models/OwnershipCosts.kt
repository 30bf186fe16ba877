/*
 * Holds a list of ownership cost groups together with an overall sum stored as Money.
 */
package com.jalrirel.android.ownershipcalculator.models

import com.jalrirel.android.models.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OwnershipCosts(
		val costs: List<OwnershipCost>,
		@Json(name = "total_cost_sum")
		val totalCostSum: Money,
		) {
	companion object
}
