/*
 * Maps the string names used by this package to int constants, one per name, for callers to pass
 * wherever an int string ID is taken. The fields carry no logic. They are declared in alphabetical
 * order of name, and every value is larger than the one before it. A new entry placed by name
 * should keep that rising order.
 */
package com.jalrirel.android.scanprep;

public abstract class R$string {
  public static final int add_sensor_activity_title_install_sensor=2131755079;

  public static final int already_setup=2131755102;

  public static final int bluetooth_classic_body=2131755136;

  public static final int bluetooth_issue_explanation=2131755138;

  public static final int bluetooth_must_be_turned_on_to_use_this_feature=2131755139;

  public static final int bluetooth_not_supported=2131755140;

  /**
   * The two bluetooth_permissions_message fields hold different values, 2131755142 and 2131755143,
   * and nothing in this class chooses between them, so the caller must pick the right variant.
   */
  public static final int bluetooth_permissions_message_31_and_up=2131755142;

  public static final int bluetooth_permissions_message_pre_31=2131755143;

  public static final int bluetooth_required=2131755144;

  public static final int bluetooth_unavailable_explanation=2131755145;

  /**
   * cancel holds 2131755198, the same value as cancel in the settings package's R$string, so
   * either constant yields the same string ID.
   */
  public static final int cancel=2131755198;

  public static final int continue_button=2131755307;

  public static final int enable_bluetooth_cta=2131755439;

  public static final int existing_sensors_nearby=2131755491;

  public static final int grant_permission=2131755606;

  public static final int help_body=2131755619;

  public static final int i_already_own_a_sensor=2131755644;

  /**
   * install_in_vehicle_instructions_text and text2 sit at consecutive values, 2131755718 and
   * 2131755719, but they are separate constants and should be referenced by name.
   */
  public static final int install_in_vehicle_instructions_text=2131755718;

  public static final int install_in_vehicle_instructions_text2=2131755719;

  public static final int multiple_sensors_nearby=2131756075;

  public static final int multiple_sensors_nearby_text=2131756076;

  public static final int name_taken=2131756082;

  public static final int nearby_sensors=2131756088;

  public static final int need_more_help_check_that=2131756091;

  public static final int new_sensor=2131756105;

  public static final int new_sensors_nearby=2131756106;

  public static final int no_sensor_link=2131756166;

  public static final int no_sensors_found=2131756168;

  public static final int no_sensors_found_text=2131756169;

  public static final int permission_required=2131756267;

  public static final int please_enter_a_name=2131756379;

  public static final int purchase_sensor=2131756457;

  public static final int register_new_sensor=2131756527;

  public static final int registered=2131756528;

  public static final int retry=2131756576;

  public static final int searching=2131756655;

  public static final int sensor=2131756726;

  public static final int sensor_bluetooth_disabled=2131756727;

  public static final int sensor_name=2131756733;

  public static final int sensor_no_permissions_grant_permissions_button=2131756734;

  public static final int sensor_obd_location=2131756735;

  public static final int sensor_prep_bluetooth=2131756736;

  public static final int sensor_prep_car=2131756737;

  public static final int sensor_prep_getting_started=2131756738;

  public static final int sensor_prep_sensor=2131756739;

  public static final int sensor_prep_what_you_need=2131756740;

  public static final int sensor_required=2131756742;

  /**
   * sensor_required_text_1 and sensor_required_text_2 follow sensor_required at 2131756743 and
   * 2131756744. Adding 1 to one of them to reach the other depends on this ordering, not on any
   * rule in the code.
   */
  public static final int sensor_required_text_1=2131756743;

  public static final int sensor_required_text_2=2131756744;

  public static final int sensor_search_failed=2131756746;

  public static final int sensor_tap_to_scan=2131756747;

  public static final int step_number=2131756812;

  public static final int still_not_connecting=2131756815;

  /**
   * submit holds 2131756821, the same value as submit in the settings package's R$string.
   */
  public static final int submit=2131756821;

  public static final int switch_to=2131756832;

  public static final int tap_to_setup=2131756852;

  public static final int troubleshooting_tips=2131756907;

  public static final int try_again=2131756909;

  /**
   * try_bluetooth_classic (2131756910) and trying_bluetooth_classic (2131756913) differ by a
   * single word in name but hold distinct values, so confusing them selects a different string.
   */
  public static final int try_bluetooth_classic=2131756910;

  public static final int try_switching=2131756912;

  public static final int trying_bluetooth_classic=2131756913;

  public static final int turn_on_bluetooth=2131756914;

  public static final int unregistered_sensors_nearby=2131756924;

  public static final int unregistered_sensors_nearby_text=2131756925;

  public static final int you_are_at_or_in_your_vehicle=2131757036;

  public static final int your_sensor_flashes_a_blue_light_when_first_plugged_in=2131757047;

  public static final int your_vehicle_is_running=2131757049;
}
