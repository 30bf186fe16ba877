/*
 * Integer ids for the string resources the find-mechanic screens refer to, one static final int
 * per name. Because each is a constant variable, Java copies its value into any class that reads
 * it when that class is compiled. Changing a value here therefore has no effect on already-built
 * callers until they are rebuilt.
 */
package com.jalrirel.android.findmechanic;

/**
 * The class is abstract and has only static members, so it is used purely by name and never as an
 * instance. Ids rise in the same order as the alphabetical names but with uneven gaps, so no id
 * can be worked out from another.
 */
public abstract class R$string {
    public static final int call_shop = 2131755193;
    public static final int confirm_your_vehicle = 2131755297;
    public static final int continue_button = 2131755307;
    public static final int date_time = 2131755337;
    public static final int dismiss = 2131755352;
    public static final int enable_location = 2131755441;
    public static final int error_title = 2131755474;
    public static final int find_mechanic_no_results_error = 2131755523;
    public static final int find_mechanic_recommended = 2131755525;
    public static final int go_to_settings = 2131755598;
    public static final int information = 2131755715;
    public static final int load_shops_vehicle_not_supported = 2131755789;
    public static final int loading_current_location = 2131755790;
    public static final int loading_shops = 2131755798;
    public static final int location_off_text = 2131755803;
    public static final int location_permission_denied = 2131755804;
    /**
     * The uneven gaps show here, for example the jump from 2131755804 for
     * location_permission_denied to 2131756080 for name.
     */
    public static final int name = 2131756080;
    public static final int network_error_message = 2131756095;
    public static final int network_issue_title = 2131756096;
    public static final int no_vehicle_selected = 2131756177;
    public static final int repair_pal_schedule_form_error_invalid_number = 2131756542;
    public static final int repair_pal_schedule_form_error_name_too_short = 2131756544;
    public static final int repair_pal_schedule_form_error_phone_number = 2131756545;
    public static final int repair_pal_schedule_location = 2131756547;
    public static final int repair_pal_schedule_phone = 2131756548;
    public static final int repair_pal_schedule_select_date = 2131756549;
    public static final int repair_pal_schedule_successful_schedule_message = 2131756550;
    public static final int repair_pal_schedule_successful_schedule_title = 2131756551;
    public static final int repair_pal_schedule_title = 2131756552;
    public static final int retry = 2131756576;
    public static final int schedule_repairpal_error_dialog_message = 2131756644;
    public static final int schedule_service = 2131756645;
    public static final int search_here = 2131756652;
    public static final int select_from_your_vehicles = 2131756705;
    public static final int selection_required = 2131756716;
    public static final int tap_to_change = 2131756843;
    public static final int tap_to_select_another_vehicle = 2131756849;
    public static final int tap_to_view_repair_shops_near_you = 2131756856;
    public static final int unknown = 2131756921;
    public static final int your_vehicle = 2131757048;
}
