/*
 * Chooses the toolbar, header, footer and content layouts for a sell page. Header, footer and
 * content follow the SellPageRequest subtype. The toolbar combines the sell page clarity A/B value
 * with the request's flow. Content for plain purchase requests goes to ContentOptimizationVariant,
 * with COMPARISON_STYLE as the fallback when it returns null. Impl keeps no state of its own and
 * reads its inputs on every call.
 */
package com.jalrirel.android.premiumsell.internal.sellpageconfig

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.ab.internal.CurrentAbTests
import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.ContentVariant
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.FooterVariant
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.HeaderVariant
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.ToolbarVariant

internal interface SellPageVariantProvider {

    fun getToolbarVariant(): ToolbarVariant
    fun getHeaderVariant(): HeaderVariant
    fun getFooterVariant(): FooterVariant
    fun getContentVariant(): ContentVariant

    class Impl(@JvmField val request: SellPageRequest, @JvmField val optimization: ContentOptimizationVariant, @JvmField val appAbTester: AppAbTester) : SellPageVariantProvider {
        override fun getToolbarVariant(): ToolbarVariant {
            // Both conditions must hold. A Clearest value on a HISTORY flow still gets
            // BACK_BUTTON, and so does sensor setup under any other test value.
            if(isVariantClearest(appAbTester) && isSetupSensor(request)){
                return  ToolbarVariant.X_BUTTON_WHITE_LEFT
            }else{
                return ToolbarVariant.BACK_BUTTON
            }
        }

        fun isSetupSensor(request: SellPageRequest): Boolean {
            return request.bloat.flow == PremiumEngagement.PremiumFlow.SETUP_SENSOR
        }

        fun isVariantClearest(tester: AppAbTester): Boolean {
            // The comparison ignores case, so "clearest" and "CLEAREST" also select the X button.
            return tester.getAbValue(CurrentAbTests.sellPageClarity.key).equals("Clearest", ignoreCase = true)
        }

        /**
         * The when has no else branch, so a new SellPageRequest subtype must get a branch here
         * before this compiles.
         */
        override fun getHeaderVariant(): HeaderVariant = when (request) {
            is SellPageRequest.PurchaseMonthly -> HeaderVariant.STANDARD
            is SellPageRequest.PurchaseYearly -> HeaderVariant.STANDARD
            is SellPageRequest.UpgradeToYearly -> HeaderVariant.UPGRADE
            is SellPageRequest.Arr -> HeaderVariant.DOWNSELL
            is SellPageRequest.Exp -> HeaderVariant.DOWNSELL
        }

        /**
         * This maps the same subtypes as the header. Monthly and yearly purchases share
         * STANDARD_SELL, and Arr and Exp share DOWNSELL.
         */
        override fun getFooterVariant(): FooterVariant = when (request) {
            is SellPageRequest.PurchaseMonthly -> FooterVariant.STANDARD_SELL
            is SellPageRequest.PurchaseYearly -> FooterVariant.STANDARD_SELL
            is SellPageRequest.UpgradeToYearly -> FooterVariant.UPGRADE
            is SellPageRequest.Arr -> FooterVariant.DOWNSELL
            is SellPageRequest.Exp -> FooterVariant.DOWNSELL
        }

        /**
         * The else branch covers PurchaseMonthly, PurchaseYearly and any future subtype, so only
         * those requests reach the flow and feature rules.
         */
        override fun getContentVariant(): ContentVariant = when (request) {
            is SellPageRequest.UpgradeToYearly -> ContentVariant.UPGRADE
            is SellPageRequest.Arr,
            is SellPageRequest.Exp -> ContentVariant.DOWNSELL

            else -> optimization.getContentVariant() ?: ContentVariant.COMPARISON_STYLE
        }

    }
}
