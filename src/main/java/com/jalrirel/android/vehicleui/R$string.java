/*
 * Lists int resource IDs for the vehicle UI's strings, and each value is a key handed to an
 * Android Resources lookup such as getString, not the text itself.
 */
package com.jalrirel.android.vehicleui;

/**
 * Abstract and holding only static fields, so it is never instantiated and serves just as a
 * namespace for these constants.
 */
public abstract class R$string {
   /**
    * Each field is a static final int with a constant initializer, so Java copies the value into
    * every class that reads it, and a number changed here does not reach callers built before the
    * change.
    */
   public static final int add_new_vehicle_by_vin = 2131755078;
   public static final int app_support = 2131755114;
   public static final int camera_permissions_required_to_use_this_feature = 2131755196;
   public static final int can_t_find_your_vehicle = 2131755197;
   /**
    * cancel, close, dismiss and ok are separate IDs, so each can resolve to its own text and be
    * changed without touching the others.
    */
   public static final int cancel = 2131755198;
   public static final int cant_find_your_vehicle_note = 2131755200;
   public static final int cant_find_your_vehicle_tip_1 = 2131755201;
   public static final int cant_find_your_vehicle_tip_2 = 2131755202;
   public static final int close = 2131755242;
   public static final int contact_support = 2131755306;
   public static final int create_vehicle = 2131755320;
   public static final int dismiss = 2131755352;
   public static final int edit_vehicle = 2131755374;
   public static final int engine = 2131755445;
   public static final int enter_your_vin = 2131755461;
   public static final int error_title = 2131755474;
   public static final int error_with_following_error = 2131755479;
   public static final int grant_permission = 2131755606;
   public static final int i_can_t_find_my_vehicle = 2131755645;
   public static final int invalid_vin = 2131755743;
   public static final int invalid_vin_dialog = 2131755744;
   public static final int make = 2131755927;
   public static final int model = 2131755999;
   public static final int network_error_message = 2131756095;
   public static final int none_yet = 2131756179;
   public static final int ok = 2131756231;
   public static final int retry = 2131756576;
   /**
    * In this list the values rise with the alphabetical order of the names, from
    * add_new_vehicle_by_vin at 2131755078 to year at 2131757032, but code should refer to the
    * field names and not depend on the numbers or their order.
    */
   public static final int scanned_vin = 2131756642;
   public static final int select_engine = 2131756704;
   public static final int select_make = 2131756707;
   public static final int select_model = 2131756708;
   public static final int select_submodel = 2131756710;
   public static final int select_vehicle_dialog_please_select = 2131756712;
   public static final int select_year = 2131756713;
   public static final int submit = 2131756821;
   public static final int submodel = 2131756824;
   public static final int success = 2131756828;
   public static final int tap_to_select = 2131756848;
   public static final int the_above_vin_was_scanned_from_your_vehicle_and_cannot_be_changed = 2131756869;
   public static final int unknown_error = 2131756922;
   public static final int vehicle_information = 2131756950;
   public static final int vehicle_information_subtitle = 2131756951;
   public static final int vin_details_required_value_missing = 2131756984;
   public static final int vin_is_correct = 2131756986;
   public static final int vin_loc_edit_vehicle_description = 2131756987;
   public static final int vin_loc_new_vehicle_description = 2131756988;
   public static final int vin_loc_unknown_vehicle_description = 2131756989;
   public static final int vin_scan_result = 2131756990;
   public static final int vin_scanned_successfully = 2131756991;
   public static final int vin_scanner = 2131756992;
   public static final int year = 2131757032;
}
