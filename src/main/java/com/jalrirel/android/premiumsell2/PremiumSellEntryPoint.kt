/*
 * Names each place the premium sell page can be opened from. Each entry carries a fixed engagement
 * token, which toEngagementName extends with an optional list index and feature.
 */
package com.jalrirel.android.premiumsell2

enum class PremiumSellEntryPoint(val engagementName: String) {

  CONDITION_PAGE("scan"),
  HOME_PAGE_ITEM("home_item"),
  SETUP_SENSOR("setup_sensor"),
  TAP_TO_SCAN("tap_to_scan"),
  DETAILS_SEVERITY("details_sev"),
  DETAILS_CALL_MECHANIC("schedule_service"),
  SIDE_MENU("side_menu"),
  ADVANCED_DATA("advanced_data"),
  TOOLBOX("tool_item"),
  DEEP_LINK("deep_link"),
  HISTORY("history"),
  DIAGNOSTIC_FLOWCHART("no_dtc_decision_tree"),
  ISSUE_SELECT("report_page_list"),
  EMPTY_CONFIRMED_FIX("no_confirmed_fixes"),
  ISSUE_DETAILS("details"),
  SELL_ON_LAUNCH("sell_on_launch"),
  ACTION_ITEM("app_action_items"),
  NO_DTC_HUB("no_dtc_hub"),
  POST_CEL_CLEAR("codes_cleared"),
  POST_ACCOUNT_SELL_PAGE("post-account sell page");

  /**
   * Appends the index before the feature, though the parameters come in the other order;
   * DETAILS_SEVERITY with HOTLINE and 2 gives details_sev_2_call_mechanic, and with both null just
   * details_sev.
   */
  fun toEngagementName(
    premiumFeature: PremiumFeature?,
    listIndex: Int?,
  ) = StringBuilder()
    .append(engagementName)
    .appendListItemIndex(listIndex)
    .appendPremiumFeature(premiumFeature)
    .toString()

  private fun StringBuilder.appendPremiumFeature(premiumFeature: PremiumFeature?) =
    append(premiumFeature?.let { "_${it.engagementName}" } ?: "")

  private fun StringBuilder.appendListItemIndex(listItemIndex: Int?) =
    append(listItemIndex?.let { "_${it}" } ?: "")
}
