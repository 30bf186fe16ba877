/*
 * Holds the money-saving cards, each with a composable title, subtitle and icon like
 * VehicleInformation. Its single entry, VEHICLE_VALUE, uses save-money wording and reuses the
 * baseline_car_crash_24 icon, and any new entry needs a branch in every getter.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R

internal enum class WaysToSaveMoney {
  VEHICLE_VALUE
  ;

  val title
    @Composable
    get() = when (this) {
      VEHICLE_VALUE -> stringResource(R.string.vehicle_value_card_title_save_money)
    }

  val subtitle
    @Composable
    get() = when (this) {
      VEHICLE_VALUE -> stringResource(R.string.vehicle_value_card_subtitle_save_money)
    }

  val icon
    @Composable
    get() = when (this) {
      VEHICLE_VALUE -> painterResource(R.drawable.baseline_car_crash_24)
    }


}
