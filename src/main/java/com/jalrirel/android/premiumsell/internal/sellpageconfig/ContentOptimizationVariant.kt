/*
 * Chooses a content layout for a sell page from the flow and feature on the request's bloat, and
 * for condition page entries also from the list item index. The three getters at the bottom read
 * through to the request on every access, so each call sees the request's current values. The when
 * checks its branches top to bottom and the first match wins. A combination with no rule yields
 * null, and SellPageVariantProvider.Impl turns that null into COMPARISON_STYLE.
 */
package com.jalrirel.android.premiumsell.internal.sellpageconfig

import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.ContentVariant

internal class ContentOptimizationVariant (@JvmField val request: SellPageRequest){

    fun getContentVariant(): ContentVariant? {
        // Reads the flow once into a local. Feature and index are still read through their getters
        // in each branch that reaches them.
        val flow = flow

        return when {
            flow == PremiumEngagement.PremiumFlow.ADVANCED_DATA && feature == PremiumFeature.EMISSIONS_PRECHECK -> ContentVariant.COMPARISON_STYLE
            flow == PremiumEngagement.PremiumFlow.ADVANCED_DATA && feature == PremiumFeature.CONFIRMED_FIX -> ContentVariant.HYBRID
            flow == PremiumEngagement.PremiumFlow.DETAILS_SEVERITY && feature == PremiumFeature.HOTLINE -> ContentVariant.HYBRID
            flow == PremiumEngagement.PremiumFlow.DETAILS_SEVERITY && feature == PremiumFeature.ISSUE_FREQUENCY -> ContentVariant.COMPARISON_STYLE
            flow == PremiumEngagement.PremiumFlow.HISTORY && feature == PremiumFeature.INCIDENT_HISTORY -> ContentVariant.TAILORED_STYLE
            flow == PremiumEngagement.PremiumFlow.DIAGNOSTIC_FLOWCHART && feature == PremiumFeature.HOTLINE -> ContentVariant.COMPARISON_STYLE

            // Condition page entries are also matched on their position in the list
            flow == PremiumEngagement.PremiumFlow.CONDITION_PAGE && feature == PremiumFeature.ISSUE_FORECAST -> ContentVariant.TAILORED_STYLE
            // A null index never matches, so a condition page emissions entry with no index falls
            // through to null. Index 1 gives HYBRID, index 2 gives COMPARISON_STYLE, and any other
            // index also falls through to null.
            flow == PremiumEngagement.PremiumFlow.CONDITION_PAGE && feature == PremiumFeature.EMISSIONS_PRECHECK && index?.equals(1) == true -> ContentVariant.HYBRID
            flow == PremiumEngagement.PremiumFlow.CONDITION_PAGE && feature == PremiumFeature.EMISSIONS_PRECHECK && index?.equals(2) == true -> ContentVariant.COMPARISON_STYLE
            // Incident history and hotline on the condition page match only at index 3 and index 4
            // respectively. At any other position they fall through to null.
            flow == PremiumEngagement.PremiumFlow.CONDITION_PAGE && feature == PremiumFeature.INCIDENT_HISTORY && index?.equals(3) == true -> ContentVariant.HYBRID
            flow == PremiumEngagement.PremiumFlow.CONDITION_PAGE && feature == PremiumFeature.HOTLINE && index?.equals(4) == true -> ContentVariant.HYBRID

            // Matches on the flow alone, so every feature in the sensor setup flow gets
            // COMPARISON_STYLE.
            flow == PremiumEngagement.PremiumFlow.SETUP_SENSOR -> ContentVariant.COMPARISON_STYLE

            flow == PremiumEngagement.PremiumFlow.SIDE_MENU && feature == PremiumFeature.HOTLINE -> ContentVariant.TAILORED_STYLE
            flow == PremiumEngagement.PremiumFlow.SIDE_MENU && feature == PremiumFeature.ISSUE_FREQUENCY -> ContentVariant.COMPARISON_STYLE

            // Matches on the flow alone, like the sensor setup branch, whatever the feature.
            flow == PremiumEngagement.PremiumFlow.TAP_TO_SCAN -> ContentVariant.TAILORED_STYLE
            flow == PremiumEngagement.PremiumFlow.TOOLBOX && feature == PremiumFeature.EMISSIONS_PRECHECK -> ContentVariant.COMPARISON_STYLE
            flow == PremiumEngagement.PremiumFlow.TOOLBOX && feature == PremiumFeature.ISSUE_FORECAST -> ContentVariant.COMPARISON_STYLE

            else -> null
        }
    }

    val index get () = request.bloat.listItemIndex
    val flow get () = request.bloat.flow
    val feature get () = request.bloat.feature
}
