/*
 * Maps each premium feature to its sell-page resources, engagement string and regional flag, each
 * through an exhaustive `when` on the constant, so adding a constant forces a new branch in every
 * property. The plain getters return raw resource ids or constant strings. `reviewText`, `subtext`
 * and `title` are `@Composable` getters: they resolve strings or pick a variant during
 * composition, so they can only be read from composable code. The companion builds a feature list
 * with one feature left out.
 */
package com.jalrirel.android.premiumsell

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.getAiMechanicTitle
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA

/**
 * This enum lists all premium features we sell to customers.
 */
enum class PremiumFeature {
  HOTLINE,
  EMISSIONS_PRECHECK,
  ISSUE_FREQUENCY,
  ISSUE_FORECAST,
  CONFIRMED_FIX,
  INCIDENT_HISTORY,
  PREMIUM_CARE,
  AI_MECHANIC;

  /**
   * Nullable: `PREMIUM_CARE` has no detailed description and yields null, so callers must handle
   * absence.
   */
  @get:StringRes
  internal val detailedDescription: Int?
    get() = when (this) {
      HOTLINE -> R.string.premium_home_fmh_detailed_description
      EMISSIONS_PRECHECK -> R.string.premium_home_emissions_precheck_detailed_description
      ISSUE_FREQUENCY -> R.string.premium_home_issue_commonality_detailed_description
      ISSUE_FORECAST -> R.string.premium_home_issue_forecast_detailed_description
      CONFIRMED_FIX -> R.string.premium_home_cfc_detailed_description
      INCIDENT_HISTORY -> R.string.premium_home_incident_history_detailed_description
      PREMIUM_CARE -> null
      AI_MECHANIC -> R.string.premium_home_ai_mechanic_detailed_description
    }

  /**
   * These strings do not follow the constant names, e.g. `HOTLINE` gives "call_mechanic" and
   * `PREMIUM_CARE` gives "premium_customer_care", so they cannot be derived from `name`.
   */
  val engagementName: String
    get() = when (this) {
      HOTLINE -> "call_mechanic"
      EMISSIONS_PRECHECK -> "emissions_precheck"
      ISSUE_FREQUENCY -> "issue_frequency"
      ISSUE_FORECAST -> "issue_forecast"
      CONFIRMED_FIX -> "confirmed_fix"
      INCIDENT_HISTORY -> "incident_history"
      PREMIUM_CARE -> "premium_customer_care"
      AI_MECHANIC -> "ai_mechanic"
    }

  @get:DrawableRes
  val icon: Int
    get() = when (this) {
      HOTLINE -> R.drawable.fixd_mechanic_hotline_icon
      EMISSIONS_PRECHECK -> R.drawable.emissions_precheck
      ISSUE_FREQUENCY -> R.drawable.issue_commonality_icon
      ISSUE_FORECAST -> R.drawable.issue_forecast
      CONFIRMED_FIX -> R.drawable.wrench_icon
      INCIDENT_HISTORY -> R.drawable.incident_history_icon
      PREMIUM_CARE -> R.drawable.customer_care_icon
      AI_MECHANIC -> R.drawable.ai_mechanic_icon
    }

  /**
   * Drawables are shared between features, e.g. `CONFIRMED_FIX` and `INCIDENT_HISTORY` both get
   * `review_man1`.
   */
  @get:DrawableRes
  internal val reviewImage: Int
    get() = when (this) {
      HOTLINE -> R.drawable.review_woman1
      EMISSIONS_PRECHECK -> R.drawable.review_man2
      ISSUE_FREQUENCY -> R.drawable.review_woman3
      ISSUE_FORECAST -> R.drawable.review_woman2
      CONFIRMED_FIX -> R.drawable.review_man1
      INCIDENT_HISTORY -> R.drawable.review_man1
      PREMIUM_CARE -> R.drawable.review_man2
      AI_MECHANIC -> R.drawable.review_man2
    }

  @get:StringRes
  val reviewText: Int
    /**
     * Returns a string resource id, not resolved text. The branch order differs from the
     * declaration order, but exhaustiveness still covers all eight constants.
     */
    @Composable get() = when (this) {
      HOTLINE -> R.string.review_woman1
      ISSUE_FORECAST -> R.string.review_woman2
      ISSUE_FREQUENCY -> R.string.review_woman3
      CONFIRMED_FIX -> R.string.review_man1
      EMISSIONS_PRECHECK -> R.string.review_man2
      INCIDENT_HISTORY -> R.string.review_man1
      PREMIUM_CARE -> R.string.review_man2
      // For `AI_MECHANIC` the id is picked per read from the `useAiMechanicVariantA()` boolean:
      // true gives variant a, false gives variant b.
      AI_MECHANIC -> when (useAiMechanicVariantA()) {
        true -> R.string.review_man4_variant_a
        false -> R.string.review_man4_variant_b
      }
    }

  val subtext: String
    /**
     * Resolved through `stringResource`, so the text follows the current configuration.
     * `PREMIUM_CARE` draws on a sell-page key while the others use premium-home keys.
     */
    @Composable get() = when (this) {
      HOTLINE -> stringResource(id = R.string.premium_home_fmh_subtitle)
      EMISSIONS_PRECHECK -> stringResource(id = R.string.premium_home_emissions_precheck_subtitle)
      ISSUE_FREQUENCY -> stringResource(id = R.string.premium_home_issue_commonality_subtitle)
      ISSUE_FORECAST -> stringResource(id = R.string.premium_home_issue_forecast_subtitle)
      CONFIRMED_FIX -> stringResource(id = R.string.premium_home_cfc_subtitle)
      INCIDENT_HISTORY -> stringResource(id = R.string.premium_home_incident_history_subtitle)
      PREMIUM_CARE -> stringResource(id = R.string.premium_sell_page_premium_care_subtitle)
      AI_MECHANIC -> when (useAiMechanicVariantA()) {
        true -> stringResource(id = R.string.premium_home_ai_mechanic_subtitle_variant_a)
        false -> stringResource(id = R.string.premium_home_ai_mechanic_subtitle_variant_b)
      }
    }

  val title: String
    @Composable get() = when (this) {
      HOTLINE -> stringResource(id = R.string.mechanic_hotline_title)
      EMISSIONS_PRECHECK -> stringResource(id = R.string.emissions_precheck_title)
      ISSUE_FREQUENCY -> stringResource(id = R.string.issue_frequency_title)
      ISSUE_FORECAST -> stringResource(id = R.string.issue_forecast_title)
      CONFIRMED_FIX -> stringResource(id = R.string.confirmed_fix_title)
      INCIDENT_HISTORY -> stringResource(id = R.string.premium_home_incident_history_title)
      PREMIUM_CARE -> stringResource(id = R.string.premium_care_title)
      // `AI_MECHANIC` takes its title wholly from `getAiMechanicTitle()` instead of a resource in
      // this module.
      AI_MECHANIC -> getAiMechanicTitle()
    }

  /**
   * True only for `HOTLINE` and `PREMIUM_CARE`.
   */
  val isNorthAmericaOnlyFeature: Boolean
    get() = when (this) {
      HOTLINE -> true
      EMISSIONS_PRECHECK -> false
      ISSUE_FREQUENCY -> false
      ISSUE_FORECAST -> false
      CONFIRMED_FIX -> false
      INCIDENT_HISTORY -> false
      PREMIUM_CARE -> true
      AI_MECHANIC -> false
    }

  companion object {
    /**
     * `entries` holds each constant once, in declaration order, so `minus` yields a new list of
     * the other seven in that order, e.g. excluding `HOTLINE` gives `EMISSIONS_PRECHECK` through
     * `AI_MECHANIC`.
     */
    fun allFeaturesMinus(excludedFeature: PremiumFeature): List<PremiumFeature> {
      return PremiumFeature.entries.minus(excludedFeature)
    }
  }
}
