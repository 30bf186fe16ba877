/*
 * Records which entry point opened a premium sell page and, optionally, which feature prompted it.
 */
package com.jalrirel.android.premiumsell

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngagementBloat(
    val entryPoint: PremiumSellEntryPoint,
    val feature: PremiumFeature?
) {

    internal val flowString: String
        get() = entryPoint.toEngagementName()

}
