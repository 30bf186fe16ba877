package com.jalrirel.android.premiumsell2

import com.jalrirel.android.premiumsell2.internal.CheckoutStrat

import com.squareup.moshi.JsonClass

/**
 * Engagement data to track when the sell page is launched
 *
 * @param entryPoint: Where the user was before entering the sell page
 * @param feature: The feature that is responsible for launching the sell page
 * @param listItemIndex: The index of the item in a list that is responsible for launching the sell page.  Should be null if not applicable.
 * */
@JsonClass(generateAdapter = true)
public data class EngagementBloat(
    val entryPoint: PremiumSellEntryPoint,
    val feature: PremiumFeature?,
    val listItemIndex: Int?,
) {
    /**
     * Prefix depends on the checkout strategy: ExpOneTap or ExpGoogleOnly gives "exp_" + name,
     * GoogleArr gives "arr_" + name, any other gives the name alone.
     */
    internal fun getFlowString(checkoutStrat: CheckoutStrat): String {
        val prefix = when(checkoutStrat) {
            is CheckoutStrat.ExpOneTap, is CheckoutStrat.ExpGoogleOnly -> "exp_"
            is CheckoutStrat.GoogleArr -> "arr_"
            else -> ""
        }
        return prefix + entryPoint.toEngagementName(feature, listItemIndex)
    }
}
