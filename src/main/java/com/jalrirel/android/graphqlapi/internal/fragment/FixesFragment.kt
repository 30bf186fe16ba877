/*
 * Holds one repair fix as an Apollo Fragment.Data value: effort, steps, tools, parts and cost
 * estimates. Each price slot gets its own nested amount-and-currency class, so two slots cannot be
 * passed for one another by type even though their fields match.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Fragment.Data

/**
 * Difficulty and probability are plain Ints with no range check here. Costs come as low/high pairs
 * for shop, DIY and dealer, plus parts-only pairs for dealer and shop.
 */
data class FixesFragment(
  val difficultyRating1To5: Int,
  val diyRepairSteps: List<String>,
  val fixDescription: String,
  val laborHours: Double,
  val moreDetailedInformation: String,
  val probabilityPercentFixesIssues: Int,
  val toolsRequiredForFix: List<String>,
  val partsRequiredForFix: List<PartsRequiredForFix>,
  val lowShop: LowShop,
  val lowDiy: LowDiy,
  val lowDealer: LowDealer,
  val highShop: HighShop,
  val highDiy: HighDiy,
  val highDealer: HighDealer,
  val highDealerParts: HighDealerParts,
  val highShopParts: HighShopParts,
  val lowDealerParts: LowDealerParts,
  val lowShopParts: LowShopParts,
) : Data {
  /**
   * Each part carries its own PartCost, kept apart from the fix-level parts estimates.
   */
  data class PartsRequiredForFix(
    val partCost: PartCost,
    val partName: String,
  )

  data class PartCost(
    val amount: Double,
    val currency: String,
  )

  /**
   * Data class equality compares amount and currency, with the Double amount compared exactly.
   */
  data class LowShop(
    val amount: Double,
    val currency: String,
  )

  data class LowDiy(
    val amount: Double,
    val currency: String,
  )

  data class LowDealer(
    val amount: Double,
    val currency: String,
  )

  data class HighShop(
    val amount: Double,
    val currency: String,
  )

  data class HighDiy(
    val amount: Double,
    val currency: String,
  )

  data class HighDealer(
    val amount: Double,
    val currency: String,
  )

  data class HighDealerParts(
    val amount: Double,
    val currency: String,
  )

  data class HighShopParts(
    val amount: Double,
    val currency: String,
  )

  data class LowDealerParts(
    val amount: Double,
    val currency: String,
  )

  data class LowShopParts(
    val amount: Double,
    val currency: String,
  )

}
