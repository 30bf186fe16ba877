/*
 * Lists the premium subscription SKUs, each matched to store SKU strings by its lowercased
 * constant name. It also names the constants used as the default monthly, yearly, Arr and Exp
 * offers.
 */
package com.jalrirel.android.appbilling

enum class GooglePremiumSku {

    CALL_A_MECHANIC,
    FIXD_PREMIUM_YEARLY_V1,
    FIXD_PREMIUM_MONTHLY_8,
    FIXD_PREMIUM_MONTHLY_9,
    FIXD_PREMIUM_MONTHLY_10,
    FIXD_PREMIUM_MONTHLY_13,
    FIXD_PREMIUM_MONTHLY_14,
    FIXD_PREMIUM_MONTHLY_V1,
    FIXD_PREMIUM_YEARLY_35,
    FIXD_PREMIUM_YEARLY_60,
    FIXD_PREMIUM_YEARLY_70,
    FIXD_PREMIUM_YEARLY_100,
    FIXD_PREMIUM_YEARLY_120,
    FIXD_PREMIUM_YEARLY_DOWNSELL,
    FIXD_PREMIUM_YEARLY_WINBACK_50_PERCENT_DISCOUNT,
    FIXD_PREMIUM_YEARLY_WINBACK_50,
    FIXD_PREMIUM_YEARLY_WINBACK_50_V2,
    FIXD_PREMIUM_YEARLY_WINBACK_40_PERCENT_DISCOUNT,
    FIXD_PREMIUM_YEARLY_WINBACK_25_PERCENT_DISCOUNT,

    ;

    /**
     * Computed on each access, e.g. CALL_A_MECHANIC gives call_a_mechanic.
     */
    val skuString get() = this.name.lowercase()

    companion object {

        // The comparison is case sensitive, so an uppercase string never matches.
        fun doesAnyMatch(sku: String) = entries.any { it.skuString == sku }

        fun defaultMonthly() = FIXD_PREMIUM_MONTHLY_13
        fun defaultYearly() = FIXD_PREMIUM_YEARLY_100
        // defaultArr and defaultExp return the same constant.
        fun defaultArr() = FIXD_PREMIUM_YEARLY_WINBACK_50_V2

        fun defaultExp() = FIXD_PREMIUM_YEARLY_WINBACK_50_V2
    }
}
