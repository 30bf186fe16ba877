/*
 * Holds one titled group of ownership costs, its itemised sub-costs and their total, with a helper
 * that builds random sample data.
 */
package com.jalrirel.android.ownershipcalculator.models

import com.jalrirel.android.models.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OwnershipCost(
	val title: String,
	@Json(name = "sub_costs")
	val subCosts: List<OwnershipSubCost>,
	@Json(name = "total_cost")
	val totalCost: Money,
) {
	companion object {
		fun sample(yearInt: Int, subCount: Int): OwnershipCost {
			// Takes the first subCount of seven random samples, so values above 7 still give 7
			// items, 0 gives none, and a negative count throws from take.
			val subCosts = (1..7).map { OwnershipSubCost.sample(it) }.take(subCount)
			// The total is the sum of the sub-cost amounts, so sub-costs of 100 and 250 give a
			// total of 350 USD.
			return OwnershipCost(
				title = "Year $yearInt",
				subCosts = subCosts,
				totalCost = Money(subCosts.sumOf { it.cost.amount }, Money.USD),
			)
		}
	}
}
