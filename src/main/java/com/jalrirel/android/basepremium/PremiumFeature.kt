/*
 * Lists the premium features and maps each one to its title and subtext strings and to a fixed
 * engagement name. The companion builds ordered feature lists from declaration order, for screens
 * that drop one feature or put one first.
 */
package com.jalrirel.android.basepremium

import android.content.Context
import com.jalrirel.two.R

enum class PremiumFeature {
    HOTLINE,
    EMISSIONS_PRECHECK,
    ISSUE_FREQUENCY,
    ISSUE_FORECAST,
    CONFIRMED_FIX,
    INCIDENT_HISTORY;

    /**
     * The when covers every constant, so a new constant will not compile until it gets a branch
     * here, in toSubtext and in engagementName.
     */
    fun toTitle(context: Context) = context.resources.run {
        when (this@PremiumFeature) {
            HOTLINE -> getString(R.string.mechanic_hotline_title)
            EMISSIONS_PRECHECK -> getString(R.string.emissions_precheck_title)
            ISSUE_FREQUENCY -> getString(R.string.issue_frequency_title)
            ISSUE_FORECAST -> getString(R.string.issue_forecast_title)
            CONFIRMED_FIX -> getString(R.string.confirmed_fix_title)
            INCIDENT_HISTORY -> getString(R.string.incident_history_title)
        }
    }

    fun toSubtext(context: Context) = context.resources.run {
        when (this@PremiumFeature) {
            HOTLINE -> getString(R.string.premium_sell_page_mechanic_hotline_subtext)
            EMISSIONS_PRECHECK -> getString(R.string.premium_sell_page_emissions_readiness_subtext)
            ISSUE_FREQUENCY -> getString(R.string.premium_sell_page_issue_frequency_subtext)
            ISSUE_FORECAST -> getString(R.string.premium_sell_page_issue_forecast_subtext)
            CONFIRMED_FIX -> getString(R.string.premium_sell_page_confirmed_fix_subtext)
            // INCIDENT_HISTORY has no subtext resource in this mapping and yields an empty string.
            INCIDENT_HISTORY -> ""
        }
    }

    val engagementName: String
        get() {
            return when (this) {
                HOTLINE -> "call_mechanic"
                EMISSIONS_PRECHECK -> "emissions_precheck"
                ISSUE_FREQUENCY -> "issue_frequency"
                ISSUE_FORECAST -> "issue_forecast"
                CONFIRMED_FIX -> "confirmed_fix"
                INCIDENT_HISTORY -> "incident_history"
            }
        }

    companion object {

        fun allFeaturesMinus(excludedFeature: PremiumFeature): List<PremiumFeature> {
            return PremiumFeature.values().asList().minus(excludedFeature)
        }

        /**
         * Moves startingFeature to the end, then reverses, so it comes first and the rest follow
         * in reverse declaration order; for ISSUE_FREQUENCY this gives ISSUE_FREQUENCY,
         * INCIDENT_HISTORY, CONFIRMED_FIX, ISSUE_FORECAST, EMISSIONS_PRECHECK, HOTLINE.
         */
        fun allFeaturesStartingWith(startingFeature: PremiumFeature): List<PremiumFeature> {
            return ((PremiumFeature.values().asList().minus(startingFeature)).plus(
                startingFeature
            )).reversed()
        }

    }
}
