/*
 * Tags each upsell entry point with a fixed engagement string given to its constructor. The
 * property is private, so `toEngagementName()` is its only reader.
 */
package com.jalrirel.android.premiumsell

// Tag for Engagement to track
// which entry point the user started the upsell page.
enum class PremiumSellEntryPoint(private val engagementName: String) {
  SCAN_PAGE("scan_page"),
  HOME_PAGE_ITEM("home_item"),
  SETUP_SENSOR("setup_sensor"),
  TAP_TO_SCAN("tap_to_scan"),
  /**
   * Strings need not match constant names: this one reports "schedule_service" and
   * `DIAGNOSTIC_FLOWCHART` reports "no_dtc_decision_tree".
   */
  DETAILS_CALL_MECHANIC("schedule_service"),
  DIAGNOSTIC_FLOWCHART("no_dtc_decision_tree"),
  SCAN_REPORT("scan_report"),
  SCAN_DETAILS("scan_details"),
  ACTION_ITEM("app_action_items"),
  NO_DTC_HUB("no_dtc_hub"),
  POST_CEL_CLEAR("codes_cleared"),
  PUSH_NOTIFICATION("push_notification"),
  CONFIRMED_COST_PAGE("confirmed_cost"),
  MECHANIC_HOTLINE_PAGE("mechanic_hotline"),
  AI_MECHANIC("ai_mechanic"),
  INCIDENT_HISTORY("incident_history"),
  HOME_PAGE("home_page"),
  MAINTENANCE_PAGE("maintenance"),
  VEHICLE_VALUE_PAGE("vehicle_value"),
  ISSUE_FORECAST("issue_forecast"),
  BUYERS_GUIDE("buyers_guide"),
  ODOMETER_FRAUD("odometer_fraud");

  fun toEngagementName(): String {
    return "$engagementName"
  }
}
