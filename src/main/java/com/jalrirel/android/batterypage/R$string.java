/*
 * Int constants naming the string resources this package refers to. The field order is
 * alphabetical and the values rise with it. Several names also appear in the other string id
 * classes with the same value. Because the fields are static final ints, each value is copied into
 * any class that reads it, so a changed value only takes effect there once that class is rebuilt.
 */
package com.jalrirel.android.batterypage;

public abstract class R$string {
  public static final int bad_battery_explanation = 2131755123;

  public static final int battery_lifespan = 2131755126;

  public static final int battery_light = 2131755127;

  /**
   * battery_light and battery_light_subtitle take consecutive values, 2131755127 then 2131755128.
   */
  public static final int battery_light_subtitle = 2131755128;

  public static final int battery_page_post_failed_alert = 2131755129;

  public static final int battery_test_page_title = 2131755131;

  /**
   * Same value as cancel in the sensor-management string ids.
   */
  public static final int cancel = 2131755198;

  public static final int done = 2131755360;

  public static final int enable_bluetooth_cta = 2131755439;

  public static final int engine_is_off = 2131755446;

  public static final int good_battery_explanation = 2131755600;

  public static final int immediately = 2131755661;

  public static final int learn_about_batteries = 2131755766;

  public static final int make_sure_your_engine_is_off = 2131755928;

  public static final int missing_replacement = 2131755997;

  public static final int missing_resting_voltage = 2131755998;

  public static final int no_permission = 2131756157;

  public static final int replacement_due = 2131756555;

  public static final int replacing_a_battery = 2131756556;

  public static final int replacing_a_battery_subtitle = 2131756557;

  /**
   * resting_voltage and its two error messages take three consecutive values, 2131756568 to
   * 2131756570.
   */
  public static final int resting_voltage = 2131756568;

  public static final int resting_voltage_error_message_network = 2131756569;

  public static final int resting_voltage_error_message_not_found = 2131756570;

  public static final int resting_voltage_test_complete = 2131756571;

  /**
   * Same value as retry in the action items string ids.
   */
  public static final int retry = 2131756576;

  public static final int sensor_bluetooth_disabled = 2131756727;

  public static final int sensor_no_permissions_grant_permissions_button = 2131756734;

  public static final int tap_below_to_setup_your_battery = 2131756839;

  public static final int tap_to_add = 2131756841;

  public static final int tap_to_start_test = 2131756853;

  public static final int tested_colon_date = 2131756863;

  public static final int testing_battery = 2131756864;

  /**
   * typical_cost and its subtitle are consecutive, as are replacing_a_battery and its subtitle.
   */
  public static final int typical_cost = 2131756916;

  public static final int typical_cost_subtitle = 2131756917;

  public static final int warning_battery_explanation = 2131756997;

  public static final int wear_items_battery_error_resting_voltage_test = 2131757002;

  public static final int wiper_network_error = 2131757021;

  public static final int your_battery_needs_to_be_replaced = 2131757040;

  public static final int your_result = 2131757046;
}
