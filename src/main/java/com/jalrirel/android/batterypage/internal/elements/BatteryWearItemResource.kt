/*
 * Holds one wear item's title, subtitle, numeric id and URL string.
 */
package com.jalrirel.android.batterypage.internal.elements

internal data class BatteryWearItemResource(
  val title: String,
  val subtitle: String,
  val id: Int,
  val urlString: String
)
