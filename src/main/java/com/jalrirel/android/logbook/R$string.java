/*
 * String resource IDs as static final int constants, one per text the logbook screens refer to,
 * from log entry form labels and log type names to network error and scan history messages.
 * Callers compile these numbers into their own code, so a changed ID takes effect there only after
 * they are recompiled.
 */
package com.jalrirel.android.logbook;

public abstract class R$string {

    public static final int a_vehicle_is_required_to_use_this_feature = 2131755010;
    public static final int are_you_sure = 2131755117;
    public static final int camera_permission_denied = 2131755195;
    public static final int cancel = 2131755198;
    public static final int come_back_to_here_once_a_scan_is_complete = 2131755252;
    public static final int confirm = 2131755293;
    public static final int cost = 2131755310;
    public static final int delete = 2131755343;
    public static final int dismiss = 2131755352;
    public static final int image = 2131755659;
    public static final int image_ready_to_upload = 2131755660;
    public static final int items = 2131755760;
    public static final int loading_last_scan = 2131755792;
    public static final int log_date = 2131755806;
    public static final int log_entry_activity_title_edit = 2131755807;
    public static final int log_entry_back_log = 2131755808;
    public static final int log_entry_back_message = 2131755809;
    /**
     * cost and log_entry_cost are distinct IDs, so changing one text leaves the other as it is.
     */
    public static final int log_entry_cost = 2131755810;
    public static final int log_entry_date = 2131755811;
    public static final int log_entry_dont_save = 2131755812;
    public static final int log_entry_log_type = 2131755813;
    public static final int log_entry_notes = 2131755814;
    public static final int log_entry_save_log = 2131755815;
    public static final int log_entry_select_date = 2131755816;
    public static final int log_entry_service_type = 2131755817;
    public static final int log_entry_tap_to_enter_cost_text = 2131755818;
    public static final int log_entry_tap_to_enter_notes = 2131755819;
    public static final int log_entry_tap_to_enter_service_type = 2131755820;
    public static final int log_entry_title = 2131755821;
    /**
     * The eight log_type_ names line up with the eight log_ drawables in R$drawable, except that
     * maintenance here is log_type_maintenance_repair rather than plain maintenance.
     */
    public static final int log_type_car_wash = 2131755822;
    public static final int log_type_fines = 2131755823;
    public static final int log_type_gas = 2131755824;
    public static final int log_type_maintenance_repair = 2131755825;
    public static final int log_type_other = 2131755826;
    public static final int log_type_parking = 2131755827;
    public static final int log_type_registration = 2131755828;
    public static final int log_type_tolls = 2131755829;
    public static final int logbook_add_new_log = 2131755831;
    /**
     * This and logbook_item_no_problems_detected are plain strings, while the quantity-based forms
     * for engine codes, problems and scans are in R$plurals.
     */
    public static final int logbook_item_codes_cleared = 2131755832;
    public static final int logbook_item_no_problems_detected = 2131755833;
    public static final int network_error_message = 2131756095;
    public static final int network_issue_title = 2131756096;
    public static final int no_issues_detected = 2131756150;
    public static final int no_scans_documented = 2131756164;
    public static final int no_scans_or_logs_yet = 2131756165;
    public static final int retry = 2131756576;
    public static final int scan_history_title = 2131756599;
    public static final int take_photo = 2131756835;
    public static final int tap_to_select = 2131756848;
    public static final int tap_to_view_image = 2131756855;
    public static final int upload_invoice_image = 2131756936;
    public static final int upload_photo = 2131756937;
    public static final int view_full_scan_report = 2131756972;
}
