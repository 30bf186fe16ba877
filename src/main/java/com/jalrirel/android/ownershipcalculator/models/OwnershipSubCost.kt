/*
 * Holds one named cost line, with a sample builder that produces random USD amounts.
 */
package com.jalrirel.android.ownershipcalculator.models

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OwnershipSubCost(
	val title: String,
	val cost: Money,
) {
	companion object {
		/**
		 * The id only sets the title, and the amount is drawn fresh on each call.
		 */
		fun sample(id: Int): OwnershipSubCost {
			return OwnershipSubCost(
				title = "SubCost $id",
				// Whole-number amount picked from 10..1000 inclusive
				cost = Money((10..1000).random().toDouble(), Money.USD),
			)
		}
	}
}
