package com.jalrirel.android.repairs

import com.jalrirel.android.models.Money

import com.squareup.moshi.JsonClass

/**
 * Wraps several pieces of data related to estimated repairs.
 *
 * @property repairName the name of the estimated repair
 * @property associatedIssueIds the ids of the issues associated with the estimate
 * @property partsRange the range of prices for what the parts would cost
 * @property laborRange the range of prices for what the labor would cost
 * @property totalRange the range of prices for what the entire repair would cost
 * @property provider the provider of the repair estimate
 */
data class RepairEstimate(
    val repairName: String,
    val associatedIssueIds: List<Int>,
    val partsRange: PriceRange?,
    val laborRange: PriceRange?,
    val totalRange: PriceRange?,
    val provider: EstimateProvider
) {

  @JsonClass(generateAdapter = true)
  data class PriceRange(val low: Money, val high: Money)

  enum class EstimateProvider {
    REPAIR_PAL, IDENTIFIX, LEGACY;

    companion object {
      /**
       * Converts the [providerName] of the provider into an enum version
       */
      fun fromServerName(providerName: String): EstimateProvider = when {
        // This is checked first, so a name containing both "repair_pal" and "identifix" maps to
        // REPAIR_PAL.
        providerName.isRepairPal() -> REPAIR_PAL
        providerName.isIdentifix() -> IDENTIFIX
        else                       -> LEGACY
      }

      private fun String.isIdentifix() = contains("identifix")

      private fun String.isRepairPal() = contains("repair_pal")
    }

  }
}
