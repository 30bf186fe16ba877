/*
 * Converts a fix from a RequestCfcV3Mutation response into the app's Fix model. Shop and dealer
 * prices each become a ShopRepair or DealerRepair holding three low/high CostRange values. The DIY
 * price becomes a DiyRepair. The parts list and text fields are copied across. The nested let
 * calls pass each finished repair on to the next step, until all three meet in the final Fix
 * constructor.
 */
package com.jalrirel.android.cfc.models

import com.jalrirel.android.cfc.models.CFCCosts.Fix
import com.jalrirel.android.cfc.models.CFCCosts.Fix.CostRange
import com.jalrirel.android.graphqlapi.internal.RequestCfcV3Mutation
import com.jalrirel.android.models.Money

import java.util.Currency

/**
 * Shop and dealer repairs are built the same way: a total range from the low/high fields, a parts
 * range from the matching Parts fields, and a third range equal to total minus parts. For example,
 * lowShop 500 and lowShopParts 200 give 300. That difference takes the total's currency. DiyRepair
 * receives two ranges built from the same lowDiy and highDiy values. Currency.getInstance throws
 * IllegalArgumentException on a code it does not recognise, so one bad currency string fails the
 * whole conversion. Each part becomes a Fix.Part with its own Money.
 */
fun RequestCfcV3Mutation.Fix.toInternalFix() = CostRange(
    Money(
        this.lowShop.amount, Currency.getInstance(this.lowShop.currency)
    ), Money(
        this.highShop.amount, Currency.getInstance(this.highShop.currency)
    )
).let { priceRange ->
    CostRange(
        Money(
            this.lowShopParts.amount, Currency.getInstance(this.lowShopParts.currency)
        ), Money(
            this.highShopParts.amount, Currency.getInstance(this.highShopParts.currency)
        )
    ).let { partsPrice ->
        Fix.ShopRepair(
            priceRange, partsPrice, CostRange(
                Money(
                    this.lowShop.amount - this.lowShopParts.amount,
                    Currency.getInstance(this.lowShop.currency)
                ), Money(
                    this.highShop.amount - this.highShopParts.amount,
                    Currency.getInstance(this.highShop.currency)
                )
            )
        )
    }
}.let { shopRepair ->

    CostRange(
        Money(
            this.lowDealer.amount, Currency.getInstance(this.lowDealer.currency)
        ), Money(
            this.highDealer.amount, Currency.getInstance(this.highDealer.currency)
        )
    ).let { priceRange ->
        CostRange(
            Money(
                this.lowDealerParts.amount, Currency.getInstance(this.lowDealerParts.currency)
            ), Money(
                this.highDealerParts.amount, Currency.getInstance(this.highDealerParts.currency)
            )
        ).let { partsPrice ->
            Fix.DealerRepair(
                priceRange, partsPrice, CostRange(
                    Money(
                        this.lowDealer.amount - this.lowDealerParts.amount,
                        Currency.getInstance(this.lowDealer.currency)
                    ), Money(
                        this.highDealer.amount - this.highDealerParts.amount,
                        Currency.getInstance(this.highDealer.currency)
                    )
                )
            )
        }
    }.let { dealerRepair ->
        Fix.DiyRepair(
            CostRange(
                Money(
                    this.lowDiy.amount, Currency.getInstance(this.lowDiy.currency)
                ), Money(
                    this.highDiy.amount, Currency.getInstance(this.highDiy.currency)
                )
            ), CostRange(
                Money(
                    this.lowDiy.amount, Currency.getInstance(this.lowDiy.currency)
                ), Money(
                    this.highDiy.amount, Currency.getInstance(this.highDiy.currency)
                )
            )
        ).let { diyRepair ->
            Fix(
                shopRepair,
                dealerRepair,
                diyRepair,
                this.laborHours,
                this.fixDescription,
                this.probabilityPercentFixesIssues,
                this.difficultyRating1To5,
                this.moreDetailedInformation,
                this.toolsRequiredForFix,
                this.partsRequiredForFix.map { part ->
                    Fix.Part(
                        part.partName,
                        Money(part.partCost.amount, Currency.getInstance(part.partCost.currency))
                    )
                },
                this.diyRepairSteps
            )
        }
    }
}
