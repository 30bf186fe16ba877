/*
 * Maps an engagement's entry point and feature to one of three standard sell page content
 * variants; for the condition page it also uses the list item index. The interface exposes a
 * single suspending lookup, and Impl answers it with an if-else chain checked from top to bottom.
 * The first true condition decides, and anything unmatched falls through to TAILORED_STYLE. The
 * loader reads only fields of the passed bloat and keeps no state, so calls can come in any order.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint

interface StandardSellUIVariantLoader {
    suspend fun getContentVariant(bloat: EngagementBloat): UIType.StandardSellPage.UIContentType

    class Impl: StandardSellUIVariantLoader {
        override suspend fun getContentVariant(bloat: EngagementBloat): UIType.StandardSellPage.UIContentType {
            // Each branch pairs an entry point with a feature. Because the chain stops at the
            // first match, a new branch placed above an existing one with an overlapping condition
            // would take over its cases.
            val variant = if (bloat.entryPoint == PremiumSellEntryPoint.ADVANCED_DATA && bloat.feature == PremiumFeature.EMISSIONS_PRECHECK) {
                UIType.StandardSellPage.UIContentType.COMPARISON_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.ADVANCED_DATA && bloat.feature == PremiumFeature.CONFIRMED_FIX) {
                UIType.StandardSellPage.UIContentType.HYBRID
            } else if (bloat.entryPoint == PremiumSellEntryPoint.DETAILS_SEVERITY && bloat.feature == PremiumFeature.HOTLINE) {
                UIType.StandardSellPage.UIContentType.HYBRID
            } else if (bloat.entryPoint == PremiumSellEntryPoint.DETAILS_SEVERITY && bloat.feature == PremiumFeature.ISSUE_FREQUENCY) {
                UIType.StandardSellPage.UIContentType.COMPARISON_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.HISTORY && bloat.feature == PremiumFeature.INCIDENT_HISTORY) {
                UIType.StandardSellPage.UIContentType.TAILORED_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.DIAGNOSTIC_FLOWCHART && bloat.feature == PremiumFeature.HOTLINE) {
                UIType.StandardSellPage.UIContentType.COMPARISON_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.CONDITION_PAGE && bloat.feature == PremiumFeature.ISSUE_FORECAST) {
                UIType.StandardSellPage.UIContentType.TAILORED_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.CONDITION_PAGE && bloat.feature == PremiumFeature.EMISSIONS_PRECHECK && bloat.listItemIndex != null && bloat.listItemIndex == 1) {
                UIType.StandardSellPage.UIContentType.HYBRID
            } else if (bloat.entryPoint == PremiumSellEntryPoint.CONDITION_PAGE && bloat.feature == PremiumFeature.EMISSIONS_PRECHECK && bloat.listItemIndex != null && bloat.listItemIndex == 2) {
                UIType.StandardSellPage.UIContentType.COMPARISON_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.CONDITION_PAGE && bloat.feature == PremiumFeature.INCIDENT_HISTORY && bloat.listItemIndex != null && bloat.listItemIndex == 3) {
                UIType.StandardSellPage.UIContentType.HYBRID
            } else if (bloat.entryPoint == PremiumSellEntryPoint.CONDITION_PAGE && bloat.feature == PremiumFeature.HOTLINE && bloat.listItemIndex != null && bloat.listItemIndex == 4) {
                UIType.StandardSellPage.UIContentType.HYBRID
            } else if (bloat.entryPoint == PremiumSellEntryPoint.SETUP_SENSOR) {
                UIType.StandardSellPage.UIContentType.COMPARISON_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.SIDE_MENU && bloat.feature == PremiumFeature.HOTLINE) {
                UIType.StandardSellPage.UIContentType.TAILORED_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.SIDE_MENU && bloat.feature == PremiumFeature.ISSUE_FREQUENCY) {
                UIType.StandardSellPage.UIContentType.COMPARISON_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.TAP_TO_SCAN) {
                UIType.StandardSellPage.UIContentType.TAILORED_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.TOOLBOX && bloat.feature == PremiumFeature.EMISSIONS_PRECHECK) {
                UIType.StandardSellPage.UIContentType.COMPARISON_STYLE
            } else if (bloat.entryPoint == PremiumSellEntryPoint.TOOLBOX && bloat.feature == PremiumFeature.ISSUE_FORECAST) {
                UIType.StandardSellPage.UIContentType.COMPARISON_STYLE
            } else {
                UIType.StandardSellPage.UIContentType.TAILORED_STYLE
            }



            return variant
        }
    }
}
