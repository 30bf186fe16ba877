/*
 * Holds the monthly and yearly product ids accepted as premium and tests a sku against them; each
 * list getter builds a new list on every access, and matching is exact.
 */
package com.jalrirel.android.basepremium

object PremiumGoogleSkus {
    val allValidYearly get() = listOf("fixd_premium_yearly_downsell", "fixd_premium_yearly_60", "fixd_premium_yearly_70", "fixd_premium_yearly_v1", "fixd_premium_yearly_35", "call_a_mechanic")

    val allValidMonthly get() = listOf("fixd_premium_monthly_8","fixd_premium_monthly_9","fixd_premium_monthly_10", "fixd_premium_monthly_v1", "call_a_mechanic_monthly")

    fun isValidMonthly(sku: String) = sku in allValidMonthly

    fun isValidYearly(sku: String) = sku in allValidYearly

    fun isValidPremiumAtAll(sku: String) = isValidMonthly(sku) || isValidYearly(sku)
}
