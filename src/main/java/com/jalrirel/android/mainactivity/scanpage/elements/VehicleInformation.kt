/*
 * Lists the vehicle information cards, each with a title, subtitle and icon from resources and
 * three plain flags: hidden for pro users, premium, and North America only. The three resource
 * getters are composable, so they can only be read during composition, while the flags can be read
 * anywhere. Every property is an exhaustive when, so a new entry will not compile until each one
 * has a branch.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R

internal enum class VehicleInformation {
  BUYERS_GUIDE,
  INCIDENT_HISTORY,
  VEHICLE_VALUE,
  EMISSIONS_PRECHECK,
  LIVE_DATA,
  RECALL_ALERTS,
  ISSUE_FORECAST
  ;

  /**
   * stringResource reads the current configuration, so the text follows the device language.
   */
  val title
    @Composable
    get() = when (this) {
      BUYERS_GUIDE -> stringResource(R.string.buyersguide_card_title)
      INCIDENT_HISTORY -> stringResource(R.string.incident_history_card_title)
      VEHICLE_VALUE -> stringResource(R.string.vehicle_value_card_title)
      EMISSIONS_PRECHECK -> stringResource(R.string.emissions_precheck_card_title)
      LIVE_DATA -> stringResource(R.string.livedata_card_title)
      RECALL_ALERTS -> stringResource(R.string.recall_alerts_card_title)
      ISSUE_FORECAST -> stringResource(R.string.issue_forecast_card_title)
    }

  val subtitle
    @Composable
    get() = when (this) {
      BUYERS_GUIDE -> stringResource(R.string.buyersguide_card_subtitle)
      INCIDENT_HISTORY -> stringResource(R.string.incident_history_card_subtitle)
      VEHICLE_VALUE -> stringResource(R.string.vehicle_value_card_subtitle)
      EMISSIONS_PRECHECK -> stringResource(R.string.emissions_precheck_card_subtitle)
      LIVE_DATA -> stringResource(R.string.livedata_card_subtitle)
      RECALL_ALERTS -> stringResource(R.string.recall_alerts_card_subtitle)
      ISSUE_FORECAST -> stringResource(R.string.issue_forecast_card_subtitle)
    }


  val icon
    @Composable
    get() = when (this) {
      // BUYERS_GUIDE and VEHICLE_VALUE share the same icon.
      BUYERS_GUIDE -> painterResource(R.drawable.baseline_car_crash_24)
      INCIDENT_HISTORY -> painterResource(R.drawable.baseline_bar_chart_24)
      VEHICLE_VALUE -> painterResource(R.drawable.baseline_car_crash_24)
      EMISSIONS_PRECHECK -> painterResource(R.drawable.glass_smoke_24)
      LIVE_DATA -> painterResource(R.drawable.ankle_brace_24)
      RECALL_ALERTS -> painterResource(R.drawable.roadblock_24)
      ISSUE_FORECAST -> painterResource(R.drawable.issue_forecast_24)

    }

  /**
   * Only BUYERS_GUIDE returns true.
   */
  fun hideForProUsers(): Boolean = when (this) {
      BUYERS_GUIDE, -> true
      EMISSIONS_PRECHECK,
      INCIDENT_HISTORY,
      LIVE_DATA,
      RECALL_ALERTS,
      VEHICLE_VALUE,
      ISSUE_FORECAST,
      -> false
    }


  /**
   * True for INCIDENT_HISTORY, EMISSIONS_PRECHECK and ISSUE_FORECAST, and false for the other
   * four.
   */
  val isPremium: Boolean
    get() = when (this) {
      BUYERS_GUIDE -> false
      INCIDENT_HISTORY -> true
      VEHICLE_VALUE -> false
      EMISSIONS_PRECHECK -> true
      LIVE_DATA -> false
      RECALL_ALERTS -> false
      ISSUE_FORECAST -> true
    }

  /**
   * True only for BUYERS_GUIDE and RECALL_ALERTS.
   */
  val isNorthAmericaOnlyFeature: Boolean
    get() = when (this) {
      BUYERS_GUIDE -> true
      INCIDENT_HISTORY -> false
      VEHICLE_VALUE -> false
      EMISSIONS_PRECHECK -> false
      LIVE_DATA -> false
      RECALL_ALERTS -> true
      ISSUE_FORECAST -> false
    }


}
