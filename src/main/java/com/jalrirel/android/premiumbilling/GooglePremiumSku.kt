/*
 * Lists purchasable SKUs as enum entries, each carrying the exact string handed to checkout, and
 * names one default entry per checkout kind.
 */
package com.jalrirel.android.premiumbilling

enum class GooglePremiumSku(
    val skuString: String
) {
    CALL_A_MECHANIC(
        "call_a_mechanic"
    ),
    FIXD_PREMIUM_YEARLY_V1(
        "fixd_premium_yearly_v1",
    ),
    FIXD_PREMIUM_MONTHLY_8(
        "fixd_premium_monthly_8",
    ),
    FIXD_PREMIUM_MONTHLY_9(
        "fixd_premium_monthly_9",
    ),
    FIXD_PREMIUM_MONTHLY_10(
        "fixd_premium_monthly_10",
    ),
    FIXD_PREMIUM_MONTHLY_V1(
        "fixd_premium_monthly_v1",
    ),
    FIXD_PREMIUM_YEARLY_35(
        "fixd_premium_yearly_35",
    ),
    FIXD_PREMIUM_YEARLY_60(
        "fixd_premium_yearly_60",
    ),
    FIXD_PREMIUM_YEARLY_70(
        "fixd_premium_yearly_70",
    ),
    FIXD_PREMIUM_YEARLY_DOWNSELL(
        "fixd_premium_yearly_downsell",
    ),
    WINBACK_50_PERCENT_DISCOUNT(
        "fixd_premium_yearly_winback_50_percent_discount",
    ),
    WINBACK_40_PERCENT_DISCOUNT(
        "fixd_premium_yearly_winback_40_percent_discount",
    ),
    WINBACK_25_PERCENT_DISCOUNT(
        "fixd_premium_yearly_winback_25_percent_discount",
    );

    /**
     * defaultArr and defaultExp both return WINBACK_50_PERCENT_DISCOUNT but are separate
     * functions, so changing one default leaves the other unchanged.
     */
    companion object {
        fun defaultArr() = WINBACK_50_PERCENT_DISCOUNT
        fun defaultExp() = WINBACK_50_PERCENT_DISCOUNT
        fun defaultMonthly() = FIXD_PREMIUM_MONTHLY_10
        fun defaultYearly() = FIXD_PREMIUM_YEARLY_70

        /**
         * Compares against skuString, not the enum name, and needs an exact, case-sensitive match.
         * For example, "call_a_mechanic" matches, but "CALL_A_MECHANIC" does not.
         */
        fun doesAnyMatch(sku: String) = entries.any { it.skuString == sku }
    }
}
