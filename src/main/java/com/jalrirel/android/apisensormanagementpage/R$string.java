/*
 * Int constants that name string resources, used in place of literal text wherever this package
 * looks a string up. The fields are in alphabetical order and their values rise in the same order.
 * Because they are static final ints, each value is copied into any class that reads it, so
 * changing a value only reaches those classes once they are rebuilt.
 */
package com.jalrirel.android.apisensormanagementpage;

public abstract class R$string {
  /**
   * Holds the same value as cancel in the battery page's string ids, so both name one resource.
   */
  public static final int cancel = 2131755198;

  public static final int confirm = 2131755293;

  public static final int confirm_sensor_deletion_text = 2131755296;

  public static final int delete = 2131755343;

  /**
   * Holds the same value as dismiss in the action items string ids.
   */
  public static final int dismiss = 2131755352;

  public static final int edit_sensor = 2131755372;

  public static final int edit_sensor_text = 2131755373;

  public static final int id_label = 2131755656;

  public static final int invalid_name = 2131755739;

  public static final int invalid_sensor_name_text = 2131755742;

  public static final int must_be_at_least_2_characters = 2131756077;

  public static final int my_sensors_activity_title = 2131756079;

  public static final int no_sensors_available = 2131756167;

  public static final int registered_date = 2131756529;

  public static final int rename = 2131756536;

  public static final int sensor_item_option_delete = 2131756731;

  public static final int sensor_item_option_rename = 2131756732;

  public static final int sensor_rename_dialog_text = 2131756741;

  public static final int setup_sensor = 2131756772;

  public static final int submit = 2131756821;
}
