/*
 * Models repair options: a CFCCosts wraps a list of Fix entries, and each Fix holds shop, dealer
 * and DIY cost ranges in Money, along with labor hours, the odds of fixing the issue, difficulty,
 * tools, parts and steps. CFCCosts and Fix are marked for Moshi code generation, and the generated
 * adapter reads and writes the single "fixes" key. The toInternalFix extension builds a Fix from a
 * FixesFragment, turning each amount and currency pair into Money and deriving labor costs. The
 * companion sample builders produce fixed data of the same shape.
 */
package com.jalrirel.android.cfc.models

import com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment
import com.jalrirel.android.models.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Currency

/**
 * Fix order is kept exactly as passed in; only sample() sorts the list, by descending probability.
 */
@JsonClass(generateAdapter = true)
data class CFCCosts(
    @Json(name = "fixes") val fixes: List<Fix>
) {

    /**
     * probabilityPercentFixesIssues and difficultyRating are plain Ints with no range checks here;
     * toInternalFix fills difficultyRating from the fragment's difficultyRating1To5.
     */
    @JsonClass(generateAdapter = true)
    data class Fix(
        val shopRepair: ShopRepair,
        val dealerRepair: DealerRepair,
        val diyRepair: DiyRepair,
        val laborHours: Double,
        val fixDescription: String,
        val probabilityPercentFixesIssues: Int,
        val difficultyRating: Int,
        val moreDetailedInformation: String,
        val toolsRequired: List<String>,
        val partsRequired: List<Part>,
        val diyRepairSteps: List<String>
    ) {

        /**
         * When built by toInternalFix, laborCost is not read from the source but derived, with
         * each bound being the total minus the parts at that same bound.
         */
        data class ShopRepair(
            val totalCost: CostRange,
            val partsCost: CostRange,
            val laborCost: CostRange
        )

        /**
         * Filled the same way as ShopRepair, from the fragment's dealer fields, again with labor
         * derived as total minus parts.
         */
        data class DealerRepair(
            val totalCost: CostRange,
            val partsCost: CostRange,
            val laborCost: CostRange
        )

        /**
         * Has no labor range, and toInternalFix sets totalCost and partsCost from the same lowDiy
         * and highDiy values, so the two ranges come out equal.
         */
        data class DiyRepair(
            val totalCost: CostRange,
            val partsCost: CostRange
        )

        /**
         * Each bound carries its own currency, so low and high are built independently from their
         * own source values.
         */
        data class CostRange(
            val low: Money,
            val high: Money
        ) {

            companion object {
                /**
                 * Builds a range from two plain numbers by passing each through Money.sample, for
                 * example sample(200.0, 300.0) for the sample shop total.
                 */
                fun sample(low: Double, high: Double) = CostRange(
                    low = Money.sample(low),
                    high = Money.sample(high)
                )
            }
        }

        /**
         * A single replacable part that you'd need to buy for a given fix, if any.
         */
        data class Part(
            val partName: String,
            val cost: Money
        )

        companion object {
            /**
             * The id drives the varying fields: probability is 100 - id * 25 and difficulty is id
             * + 1, so ids 1, 2 and 3 give 75/2, 50/3 and 25/4. The fixed costs keep labor equal to
             * total minus parts, as in shop 200 - 110 = 90 and 300 - 160 = 140, and the DIY total
             * equals its parts, matching what toInternalFix produces.
             */
            fun sample(id: Int, des: String) = Fix(
                shopRepair = ShopRepair(
                    totalCost = CostRange.sample(200.0, 300.0),
                    partsCost = CostRange.sample(110.0, 160.0),
                    laborCost = CostRange.sample(90.0, 140.0)
                ),
                dealerRepair = DealerRepair(
                    totalCost = CostRange.sample(5000.0, 7000.0),
                    partsCost = CostRange.sample(2500.0, 3500.0),
                    laborCost = CostRange.sample(2500.0, 3500.0)
                ),
                diyRepair = DiyRepair(
                    totalCost = CostRange.sample(100.0, 150.0),
                    partsCost = CostRange.sample(100.0, 150.0)
                ),
                laborHours = 2.5,
                fixDescription = des,
                probabilityPercentFixesIssues = 100 - id * 25,
                difficultyRating = id + 1,
                moreDetailedInformation = "sample",
                toolsRequired = listOf(
                    "Wrench",
                    "Portal Gun"
                ),
                partsRequired = listOf(
                    Part(
                        partName = "Sample Part",
                        cost = Money.sample(50.0),
                    ),
                    Part(
                        partName = "Sample Part",
                        cost = Money.sample(50.0),
                    )
                ),
                diyRepairSteps = listOf(
                    "Lift the vehicle and secure it on jack stands.",
                    "Locate the catalytic converter and blah blah.",
                    "Next step.",
                    "Draw the rest of the owl."
                )
            )
        }
    }

    companion object {
        /**
         * Returns three sample fixes whose descriptions run from long to very short.
         */
        fun sample(): CFCCosts {
            // Sorting by descending probability puts the id 1 fix (75%) first and the id 3 fix
            // (25%) last; with these ids the list is already in that order.
            val fixes = listOf(
                Fix.sample(1, "Medium Length Repair Name"),
                Fix.sample(2, "Sample Really Long Multi Line Repair Bank 1 Example"),
                Fix.sample(3, "Very Short")
            ).sortedByDescending { it.probabilityPercentFixesIssues }
            return CFCCosts(fixes)
        }
    }
}

/**
 * Each Money takes the fragment's amount and resolves its currency code through
 * Currency.getInstance, which throws for an unknown code, so one bad code fails the whole mapping.
 * Labor bounds are computed values; for example, lowShop 200 and lowShopParts 110 give a low shop
 * labor of 90 in lowShop's currency.
 */
fun FixesFragment.toInternalFix() = CFCCosts.Fix(
    shopRepair = CFCCosts.Fix.ShopRepair(
        totalCost = CFCCosts.Fix.CostRange(
            Money(lowShop.amount, Currency.getInstance(lowShop.currency)),
            Money(highShop.amount, Currency.getInstance(highShop.currency))
        ),
        partsCost = CFCCosts.Fix.CostRange(
            Money(lowShopParts.amount, Currency.getInstance(lowShopParts.currency)),
            Money(highShopParts.amount, Currency.getInstance(highShopParts.currency))
        ),
        // labor is the total minus the parts, in the total's currency
        laborCost = CFCCosts.Fix.CostRange(
            Money(lowShop.amount - lowShopParts.amount, Currency.getInstance(lowShop.currency)),
            Money(highShop.amount - highShopParts.amount, Currency.getInstance(highShop.currency))
        )
    ),
    dealerRepair = CFCCosts.Fix.DealerRepair(
        totalCost = CFCCosts.Fix.CostRange(
            Money(lowDealer.amount, Currency.getInstance(lowDealer.currency)),
            Money(highDealer.amount, Currency.getInstance(highDealer.currency))
        ),
        partsCost = CFCCosts.Fix.CostRange(
            Money(lowDealerParts.amount, Currency.getInstance(lowDealerParts.currency)),
            Money(highDealerParts.amount, Currency.getInstance(highDealerParts.currency))
        ),
        laborCost = CFCCosts.Fix.CostRange(
            Money(lowDealer.amount - lowDealerParts.amount, Currency.getInstance(lowDealer.currency)),
            Money(highDealer.amount - highDealerParts.amount, Currency.getInstance(highDealer.currency))
        )
    ),
    diyRepair = CFCCosts.Fix.DiyRepair(
        partsCost = CFCCosts.Fix.CostRange(
            Money(lowDiy.amount, Currency.getInstance(lowDiy.currency)),
            Money(highDiy.amount, Currency.getInstance(highDiy.currency))
        ),
        totalCost = CFCCosts.Fix.CostRange(
            Money(lowDiy.amount, Currency.getInstance(lowDiy.currency)),
            Money(highDiy.amount, Currency.getInstance(highDiy.currency))
        ),
    ),
    laborHours = laborHours,
    fixDescription = fixDescription,
    probabilityPercentFixesIssues = probabilityPercentFixesIssues,
    difficultyRating = difficultyRating1To5,
    moreDetailedInformation = moreDetailedInformation,
    toolsRequired = toolsRequiredForFix,
    partsRequired = partsRequiredForFix.map {
        // Each part keeps the currency from its own partCost, separate from the repair ranges, and
        // an empty partsRequiredForFix yields an empty list.
        CFCCosts.Fix.Part(
            partName = it.partName,
            cost = Money(
                amount = it.partCost.amount,
                currency = Currency.getInstance(it.partCost.currency)
            )
        )
    },
    diyRepairSteps = diyRepairSteps
)
