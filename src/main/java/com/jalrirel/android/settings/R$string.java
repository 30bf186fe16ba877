/*
 * Maps the string names used by the settings package to int constants. Names are in alphabetical
 * order and their values rise with them, which a new entry should keep. cancel (2131755198) and
 * submit (2131756821) hold the same values as the fields of the same names in the scanprep
 * package, so either package's constant gives the same string ID.
 */
package com.jalrirel.android.settings;

public abstract class R$string {
  public static final int account_information=2131755047;

  public static final int action_logout=2131755067;

  public static final int app_feedback=2131755110;

  public static final int app_feedback_subtitle=2131755111;

  public static final int cancel=2131755198;

  public static final int change_name=2131755224;

  public static final int change_phone_number=2131755225;

  public static final int confirm_new_phone=2131755295;

  public static final int current_name=2131755326;

  public static final int current_phone=2131755327;

  public static final int data_loss=2131755333;

  public static final int delete=2131755343;

  public static final int delete_body=2131755344;

  public static final int dismiss=2131755352;

  public static final int distance_unit=2131755354;

  public static final int email=2131755375;

  public static final int email_support=2131755378;

  public static final int have_questions_we_have_answers=2131755611;

  public static final int help_center=2131755620;

  /**
   * invalid_phone_message and invalid_phone_number sit at consecutive values, 2131755740 and
   * 2131755741, yet they are separate constants and should be chosen by name, not by arithmetic.
   */
  public static final int invalid_phone_message=2131755740;

  public static final int invalid_phone_number=2131755741;

  /**
   * The two mileage_unit fields differ by one, 2131755982 for imperial and 2131755983 for metric,
   * and nothing in this class picks between them.
   */
  public static final int mileage_unit_imperial=2131755982;

  public static final int mileage_unit_metric=2131755983;

  public static final int my_sensors_activity_title=2131756079;

  public static final int name=2131756080;

  public static final int network_error_message=2131756095;

  public static final int network_issue_title=2131756096;

  public static final int new_name=2131756102;

  public static final int new_phone=2131756103;

  public static final int other=2131756243;

  public static final int patch_notes_new_features=2131756257;

  public static final int phone=2131756268;

  public static final int preferences=2131756397;

  public static final int privacy=2131756439;

  public static final int see_what_s_new=2131756684;

  public static final int select_country=2131756700;

  public static final int select_language=2131756706;

  public static final int settings_activity_title=2131756752;

  public static final int settings_bluetooth_type_dialog_message=2131756754;

  public static final int settings_delete_account_title=2131756755;

  public static final int settings_force_bluetooth_classic=2131756757;

  public static final int settings_logout_warning=2131756761;

  public static final int submit=2131756821;

  /**
   * support_email (2131756829) is distinct from email (2131755375) and email_support (2131755378);
   * each of the three holds its own value.
   */
  public static final int support_email=2131756829;

  public static final int tap_to_set=2131756850;

  public static final int tap_to_update=2131756854;

  public static final int terms=2131756859;

  public static final int update_email=2131756928;

  public static final int update_email_contact_support=2131756929;

  public static final int view_register_and_delete_sensors=2131756978;

  public static final int what_s_new=2131757012;

  public static final int zip_code_subtitle=2131757053;
}
