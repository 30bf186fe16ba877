/*
 * Int constants naming the string resources this package refers to. Names are in alphabetical
 * order and values rise with them. As static final ints, the values are copied into the classes
 * that read them, so a changed value only reaches a reader once it is rebuilt.
 */
package com.jalrirel.android.baseactionitems;

public abstract class R$string {
  /**
   * The action item entries come in subtext/title pairs with consecutive values, the subtext
   * always one below its title; for example, 2131755048 and 2131755049 here.
   */
  public static final int action_item_emissions_precheck_subtext = 2131755048;

  public static final int action_item_emissions_precheck_title = 2131755049;

  public static final int action_item_expiration_recovery_subtext = 2131755050;

  public static final int action_item_expiration_recovery_title = 2131755051;

  public static final int action_item_new_issue_subtext = 2131755052;

  public static final int action_item_new_issue_title = 2131755053;

  public static final int action_item_scan_reminder_subtext = 2131755054;

  public static final int action_item_scan_reminder_title = 2131755055;

  public static final int action_item_scheduled_maintenance_subtext = 2131755056;

  public static final int action_item_scheduled_maintenance_title = 2131755057;

  public static final int action_item_update_mileage_subtext = 2131755058;

  public static final int action_item_update_mileage_title = 2131755059;

  public static final int action_item_update_payment_method_subtext = 2131755060;

  public static final int action_item_update_payment_method_title = 2131755061;

  public static final int action_item_wear_item_subtext = 2131755062;

  public static final int action_item_wear_item_title = 2131755063;

  public static final int action_item_winback_flow_subtext = 2131755064;

  public static final int action_item_winback_flow_title = 2131755065;

  public static final int action_items_title = 2131755066;

  /**
   * Same value as dismiss in the sensor-management string ids.
   */
  public static final int dismiss = 2131755352;

  public static final int network_error_message = 2131756095;

  public static final int no_action_items_at_this_time = 2131756110;

  public static final int read = 2131756507;

  /**
   * This pair follows the same rule, subtext one below title, 2131756510 then 2131756511.
   */
  public static final int recalls_action_item_subtext = 2131756510;

  public static final int recalls_action_item_title = 2131756511;

  /**
   * Same value as retry in the battery page's string ids.
   */
  public static final int retry = 2131756576;

  public static final int unread = 2131756923;
}
