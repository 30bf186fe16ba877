/*
 * Defines the six premium features and maps each one to its display strings and an engagement
 * token. The title and subtext lookups resolve string resources through the Context passed in on
 * each call, so nothing is cached. The companion builds feature lists from values(), which keeps
 * declaration order. Every when here is an exhaustive expression, so adding a constant will not
 * compile until each mapping covers it.
 */
package com.jalrirel.android.premiumsell2

import android.content.Context

enum class PremiumFeature {
  HOTLINE,
  EMISSIONS_PRECHECK,
  ISSUE_FREQUENCY,
  ISSUE_FORECAST,
  CONFIRMED_FIX,
  INCIDENT_HISTORY;

  fun toSubtext(context: Context): String {
    return when (this) {
      HOTLINE -> context.resources.getString(R.string.premium_sell_page_mechanic_hotline_subtext)
      EMISSIONS_PRECHECK -> context.resources.getString(R.string.premium_sell_page_emissions_readiness_subtext)
      ISSUE_FREQUENCY -> context.resources.getString(R.string.premium_sell_page_issue_frequency_subtext)
      ISSUE_FORECAST -> context.resources.getString(R.string.premium_sell_page_issue_forecast_subtext)
      CONFIRMED_FIX -> context.resources.getString(R.string.premium_sell_page_confirmed_fix_subtext)
      // No subtext resource is mapped for this feature, so callers get an empty string.
      INCIDENT_HISTORY -> ""
    }
  }

  fun toTitle(context: Context): String {
    return when (this) {
      HOTLINE -> context.resources.getString(R.string.mechanic_hotline_title)
      EMISSIONS_PRECHECK -> context.resources.getString(R.string.emissions_precheck_title)
      ISSUE_FREQUENCY -> context.resources.getString(R.string.issue_frequency_title)
      ISSUE_FORECAST -> context.resources.getString(R.string.issue_forecast_title)
      CONFIRMED_FIX -> context.resources.getString(R.string.confirmed_fix_title)
      INCIDENT_HISTORY -> context.resources.getString(R.string.incident_history_title)
    }
  }

  /**
   * Used as the trailing token in PremiumSellEntryPoint.toEngagementName; HOTLINE maps to
   * call_mechanic rather than to its constant name.
   */
  val engagementName: String get() = when (this) {
    HOTLINE -> "call_mechanic"
    EMISSIONS_PRECHECK -> "emissions_precheck"
    ISSUE_FREQUENCY -> "issue_frequency"
    ISSUE_FORECAST -> "issue_forecast"
    CONFIRMED_FIX -> "confirmed_fix"
    INCIDENT_HISTORY -> "incident_history"
  }

  companion object {
    fun allFeaturesMinus(
      excludedFeature: PremiumFeature,
    ): List<PremiumFeature> {
      // Each constant appears once in values(), so the result always has five items in declaration
      // order; excluding HOTLINE gives EMISSIONS_PRECHECK through INCIDENT_HISTORY.
      return values().toList().minus(excludedFeature)
    }

    fun allFeaturesStartingWith(
      startingFeature: PremiumFeature,
    ): List<PremiumFeature> {
      return values().toList().minus(startingFeature).plus(startingFeature).toList()
    }
  }
}
