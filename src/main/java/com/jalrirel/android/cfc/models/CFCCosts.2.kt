package com.jalrirel.android.cfc.models

import com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment
import com.jalrirel.android.models.Money
import java.util.Currency

/**
 * Maps the GraphQL fragment to a Fix. Each Money takes its currency from Currency.getInstance,
 * which throws IllegalArgumentException on a code that is not ISO 4217, so one bad currency fails
 * the whole conversion. Labor is derived by subtraction, e.g. lowShop 500 minus lowShopParts 320
 * gives 180, and dealer labor is derived the same way. DIY has no labor, so its parts and total
 * are both built from lowDiy/highDiy and are always equal.
 */
fun FixesFragment.toInternalFix() = CFCCosts.Fix(
    shopRepair = CFCCosts.Fix.ShopRepair(
        total = CFCCosts.Fix.CostRange(
            Money(lowShop.amount, Currency.getInstance(lowShop.currency)),
            Money(highShop.amount, Currency.getInstance(highShop.currency))
        ),
        parts = CFCCosts.Fix.CostRange(
            Money(lowShopParts.amount, Currency.getInstance(lowShopParts.currency)),
            Money(highShopParts.amount, Currency.getInstance(highShopParts.currency))
        ),
        // labor is the total minus the parts, in the total's currency
        labor = CFCCosts.Fix.CostRange(
            Money(lowShop.amount - lowShopParts.amount, Currency.getInstance(lowShop.currency)),
            Money(highShop.amount - highShopParts.amount, Currency.getInstance(highShop.currency))
        )
    ),
    dealerRepair = CFCCosts.Fix.DealerRepair(
        total = CFCCosts.Fix.CostRange(
            Money(lowDealer.amount, Currency.getInstance(lowDealer.currency)),
            Money(highDealer.amount, Currency.getInstance(highDealer.currency))
        ),
        parts = CFCCosts.Fix.CostRange(
            Money(lowDealerParts.amount, Currency.getInstance(lowDealerParts.currency)),
            Money(highDealerParts.amount, Currency.getInstance(highDealerParts.currency))
        ),
        labor = CFCCosts.Fix.CostRange(
            Money(lowDealer.amount - lowDealerParts.amount, Currency.getInstance(lowDealer.currency)),
            Money(highDealer.amount - highDealerParts.amount, Currency.getInstance(highDealer.currency))
        )
    ),
    diyRepair = CFCCosts.Fix.DiyRepair(
        parts = CFCCosts.Fix.CostRange(
            Money(lowDiy.amount, Currency.getInstance(lowDiy.currency)),
            Money(highDiy.amount, Currency.getInstance(highDiy.currency))
        ),
        total = CFCCosts.Fix.CostRange(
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
        // Each part keeps its own currency, and the list order follows partsRequiredForFix. An
        // empty list maps to an empty list.
        CFCCosts.Fix.Part(
            name = it.partName,
            cost = Money(
                amount = it.partCost.amount,
                currency = Currency.getInstance(it.partCost.currency)
            )
        )
    },
    diyRepairSteps = diyRepairSteps
)
