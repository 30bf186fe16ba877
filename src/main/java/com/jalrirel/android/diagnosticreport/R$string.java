/*
 * Holds int constants named after the diagnostic report's string entries, declared in alphabetical
 * name order with values that rise in that same order. Each is a static final int with a literal
 * value, so Java inlines it into any class that reads it; a changed value here takes effect in
 * those classes only after they are recompiled.
 */
package com.jalrirel.android.diagnosticreport;

public abstract class R$string
{
    /**
     * abs, first by name, holds the smallest value in this class, 2131755041.
     */
    public static final int abs = 2131755041;
    public static final int additional_info = 2131755084;
    public static final int additional_info_no_data = 2131755085;
    public static final int additional_information = 2131755086;
    public static final int additional_scan_information = 2131755087;
    /**
     * The two ai_mechanic_subtitle variants take adjacent values 2131755093 and 2131755094; the
     * componentlibrary string class holds ai_mechanic_variant_a at 2131755095, the next value,
     * under a different name.
     */
    public static final int ai_mechanic_subtitle_variant_a = 2131755093;
    public static final int ai_mechanic_subtitle_variant_b = 2131755094;
    public static final int airbag = 2131755098;
    public static final int all_codes_are_pending = 2131755100;
    public static final int and_all_its_codes = 2131755104;
    public static final int basic_code_information = 2131755124;
    public static final int battery_voltage = 2131755132;
    public static final int body_control_module = 2131755146;
    public static final int call_fixd_mechanic_hotline_to_create_a_repair_plan = 2131755178;
    public static final int call_fixd_mechanics = 2131755179;
    public static final int cfc_additional_page_fmh_disclaimer = 2131755211;
    public static final int cfc_difficulty_rating_title = 2131755214;
    public static final int cfc_star_rating_question = 2131755220;
    public static final int cfc_tools_required_title = 2131755222;
    public static final int clear_check_engine_light = 2131755239;
    public static final int code_details = 2131755245;
    public static final int code_list_subtext = 2131755247;
    public static final int code_of_scanning = 2131755248;
    public static final int commonality_for_vehicle = 2131755272;
    public static final int confirmed_fix_and_cost = 2131755299;
    public static final int confirmed_fix_and_cost_is_a_premium_feature = 2131755300;
    public static final int confirmed_fix_and_cost_subtext = 2131755301;
    public static final int consequences = 2131755304;
    public static final int costs_vary_based_on_location = 2131755317;
    public static final int dealer = 2131755338;
    public static final int diagnostic_report = 2131755347;
    public static final int diy = 2131755355;
    /**
     * emission_results_are_a_premium_feature sorts ahead of the emissions_precheck group because
     * an underscore comes before the letter s in character order.
     */
    public static final int emission_results_are_a_premium_feature = 2131755389;
    /**
     * The twenty emissions_precheck_list_title constants run without a gap from 2131755411 to
     * 2131755430, twenty values for twenty names, in alphabetical order.
     */
    public static final int emissions_precheck_list_title_ac_refrigerant = 2131755411;
    public static final int emissions_precheck_list_title_boost_temp = 2131755412;
    public static final int emissions_precheck_list_title_catalyst = 2131755413;
    public static final int emissions_precheck_list_title_check_engine_light = 2131755414;
    public static final int emissions_precheck_list_title_components = 2131755415;
    public static final int emissions_precheck_list_title_egr = 2131755416;
    public static final int emissions_precheck_list_title_egr_vtt = 2131755417;
    public static final int emissions_precheck_list_title_evap_system = 2131755418;
    public static final int emissions_precheck_list_title_exhaust_gas_sensor = 2131755419;
    public static final int emissions_precheck_list_title_fuel_system = 2131755420;
    public static final int emissions_precheck_list_title_heated_catalyst = 2131755421;
    public static final int emissions_precheck_list_title_misfire = 2131755422;
    public static final int emissions_precheck_list_title_nmhc = 2131755423;
    public static final int emissions_precheck_list_title_nox = 2131755424;
    public static final int emissions_precheck_list_title_oxygen_sensor = 2131755425;
    public static final int emissions_precheck_list_title_oxygen_sensor_heater = 2131755426;
    public static final int emissions_precheck_list_title_pm_filter = 2131755427;
    public static final int emissions_precheck_list_title_secondary_air_system = 2131755428;
    public static final int emissions_precheck_list_title_sufficient_mileage = 2131755429;
    public static final int emissions_precheck_list_title_trouble_codes = 2131755430;
    public static final int emissions_results = 2131755437;
    public static final int engine = 2131755445;
    public static final int engine_loop_status = 2131755450;
    public static final int find_helpful_content = 2131755516;
    public static final int fixd_checks_additional_information_subtitle = 2131755537;
    public static final int focusing_on_code = 2131755567;
    public static final int freeze_frames = 2131755574;
    public static final int freeze_frames_when_scanned = 2131755575;
    public static final int in_depth_article_about_this_code = 2131755665;
    public static final int issue_commonality_is_a_premium_feature = 2131755747;
    public static final int issue_frequency_title = 2131755751;
    public static final int light_on = 2131755780;
    public static final int local_shop = 2131755801;
    /**
     * Name order splits related constants: the three driving_impact constants, major_issue and
     * moderate_issue, and somewhat_common, somewhat_rare, very_common and very_rare sit apart
     * rather than grouped, with values such as 2131756787 for somewhat_common and 2131756967 for
     * very_common.
     */
    public static final int major_driving_impact = 2131755925;
    public static final int major_issue = 2131755926;
    public static final int mechanic_hotline_title = 2131755962;
    public static final int mechanics_that_work_for_you = 2131755963;
    /**
     * mileage_short_format_imperial and mileage_short_format_metric carry the same values,
     * 2131755978 and 2131755979, as the constants of these names in the core string class, so a
     * comparison across the two packages finds them equal.
     */
    public static final int mileage_short_format_imperial = 2131755978;
    public static final int mileage_short_format_metric = 2131755979;
    /**
     * mileage_unit_imperial and mileage_unit_metric form another imperial and metric pair, at
     * 2131755982 and 2131755983.
     */
    public static final int mileage_unit_imperial = 2131755982;
    public static final int mileage_unit_metric = 2131755983;
    public static final int minor_driving_impact = 2131755993;
    public static final int moderate_driving_impact = 2131756000;
    public static final int moderate_issue = 2131756001;
    public static final int module_type = 2131756003;
    public static final int network_error = 2131756092;
    public static final int network_error_message = 2131756095;
    public static final int no_data = 2131756123;
    public static final int no_repairs_found = 2131756160;
    /**
     * ok has the same value, 2131756231, as ok in the core string class.
     */
    public static final int ok = 2131756231;
    /**
     * The five open_loop constants take consecutive values from 2131756233 to 2131756237.
     */
    public static final int open_loop_closed_oxy_sensor = 2131756233;
    public static final int open_loop_closed_with_fault = 2131756234;
    public static final int open_loop_open_engine_temp = 2131756235;
    public static final int open_loop_open_loop_engine_load_or_fuel = 2131756236;
    public static final int open_loop_open_loop_sys_fault = 2131756237;
    /**
     * pending_codes and pending_codes_issue_list_subtext take adjacent values, as do stored_codes
     * and stored_codes_issue_list_subtext further down.
     */
    public static final int pending_codes = 2131756262;
    public static final int pending_codes_issue_list_subtext = 2131756263;
    public static final int resolve_this_issue = 2131756566;
    public static final int resources_for_this_issue = 2131756567;
    public static final int retry = 2131756576;
    public static final int schedule_a_service_near_you = 2131756643;
    public static final int schedule_service_title = 2131756647;
    public static final int search_for_content_to_assist_your_repair = 2131756651;
    /**
     * The secondary_air constants are not contiguous: secondary_air_status is 2131756664 and
     * secondary_air_upstream is 2131756666, so adding one to a value in this group does not always
     * give the next constant.
     */
    public static final int secondary_air_downstream = 2131756661;
    public static final int secondary_air_outside_or_off = 2131756662;
    public static final int secondary_air_pump_command_on_for_diagnostics = 2131756663;
    public static final int secondary_air_status = 2131756664;
    public static final int secondary_air_upstream = 2131756666;
    public static final int see_commonality = 2131756678;
    public static final int see_results = 2131756680;
    public static final int see_the_cost = 2131756681;
    public static final int see_your_emissions_precheck_results_included_with_every_scan = 2131756686;
    public static final int see_your_results_for_this_scan = 2131756687;
    public static final int share_scan_preparing_scan = 2131756776;
    public static final int share_with_pricing = 2131756778;
    public static final int share_without_pricing = 2131756779;
    public static final int since_cleared = 2131756783;
    public static final int somewhat_common = 2131756787;
    public static final int somewhat_rare = 2131756788;
    public static final int start_chat_about_this_scan = 2131756799;
    /**
     * status_code and status_code_dialog_explanation_text take adjacent values, 2131756809 and
     * 2131756810.
     */
    public static final int status_code = 2131756809;
    public static final int status_code_dialog_explanation_text = 2131756810;
    public static final int stored_codes = 2131756818;
    public static final int stored_codes_issue_list_subtext = 2131756819;
    public static final int tap_to_enter = 2131756844;
    public static final int this_is_below_normal = 2131756879;
    public static final int tpms = 2131756901;
    public static final int transmission = 2131756902;
    public static final int unknown = 2131756921;
    public static final int very_common = 2131756967;
    public static final int very_rare = 2131756968;
    /**
     * zip_code is last by name and holds the largest value in this class, 2131757050.
     */
    public static final int zip_code = 2131757050;
}
