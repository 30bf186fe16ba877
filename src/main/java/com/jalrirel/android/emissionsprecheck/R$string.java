/*
 * Fixed int identifiers for string resources, one public static constant per name, held in an
 * abstract class that is only read and never instantiated. Constants are listed in alphabetical
 * order, their values rise strictly down the list, and no value repeats.
 */
package com.jalrirel.android.emissionsprecheck;

public abstract class R$string {
    /**
     * This is the lowest value in the class, and the values between it and common_reasons_include
     * have no constant here.
     */
    public static final int bluetooth_connection_issue = 2131755137;
    public static final int common_reasons_include = 2131755269;
    /**
     * The two Bluetooth condition constants have adjacent values, and condition_sensor_not_found
     * comes several values later.
     */
    public static final int condition_bluetooth_disabled = 2131755278;
    public static final int condition_bluetooth_not_supported = 2131755279;
    public static final int condition_sensor_not_found = 2131755292;
    /**
     * The ten scanning-tip constants run without a gap from here to
     * emission_precheck_scanning_tips_title, and each of the two bullet groups holds bullets 1 to
     * 3 under its own heading constant.
     */
    public static final int emission_precheck_scanning_tips_if_sensor_has_power = 2131755379;
    public static final int emission_precheck_scanning_tips_if_sensor_has_power_bullet_1 = 2131755380;
    public static final int emission_precheck_scanning_tips_if_sensor_has_power_bullet_2 = 2131755381;
    public static final int emission_precheck_scanning_tips_if_sensor_has_power_bullet_3 = 2131755382;
    public static final int emission_precheck_scanning_tips_make_sure = 2131755383;
    public static final int emission_precheck_scanning_tips_make_sure_bullet_1 = 2131755384;
    public static final int emission_precheck_scanning_tips_make_sure_bullet_2 = 2131755385;
    public static final int emission_precheck_scanning_tips_make_sure_bullet_3 = 2131755386;
    public static final int emission_precheck_scanning_tips_support = 2131755387;
    public static final int emission_precheck_scanning_tips_title = 2131755388;
    /**
     * The single value between the last tip and this constant has no name here.
     */
    public static final int emissions_precheck_communicating = 2131755390;
    /**
     * The twenty list_message constants take consecutive values from here, and each is exactly
     * twenty below the list_title constant for the same test, for example catalyst 2131755393
     * against 2131755413.
     */
    public static final int emissions_precheck_list_message_ac_refrigerant = 2131755391;
    public static final int emissions_precheck_list_message_boost = 2131755392;
    public static final int emissions_precheck_list_message_catalyst = 2131755393;
    public static final int emissions_precheck_list_message_check_engine_light = 2131755394;
    public static final int emissions_precheck_list_message_components = 2131755395;
    public static final int emissions_precheck_list_message_egr = 2131755396;
    public static final int emissions_precheck_list_message_egr_vtt = 2131755397;
    public static final int emissions_precheck_list_message_evap_system = 2131755398;
    public static final int emissions_precheck_list_message_exhaust_gas_sensor = 2131755399;
    public static final int emissions_precheck_list_message_fuel_system = 2131755400;
    public static final int emissions_precheck_list_message_heated_catalyst = 2131755401;
    public static final int emissions_precheck_list_message_misfire = 2131755402;
    public static final int emissions_precheck_list_message_nmhc = 2131755403;
    public static final int emissions_precheck_list_message_nox = 2131755404;
    public static final int emissions_precheck_list_message_oxygen_sensor = 2131755405;
    public static final int emissions_precheck_list_message_oxygen_sensor_heater = 2131755406;
    public static final int emissions_precheck_list_message_pm_filter = 2131755407;
    public static final int emissions_precheck_list_message_secondary_air_system = 2131755408;
    /**
     * For example, the sufficient_mileage message 2131755409 plus 20 gives its title 2131755429.
     */
    public static final int emissions_precheck_list_message_sufficient_mileage = 2131755409;
    public static final int emissions_precheck_list_message_trouble_codes = 2131755410;
    public static final int emissions_precheck_list_title_ac_refrigerant = 2131755411;
    /**
     * Paired by that offset of twenty, the boost message matches this title, even though the two
     * names end differently, in boost and in boost_temp.
     */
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
    /**
     * trouble_codes ends both runs: its message 2131755410 plus 20 gives this 2131755430.
     */
    public static final int emissions_precheck_list_title_trouble_codes = 2131755430;
    /**
     * The tap and title constants follow the list titles after four values that have no names
     * here.
     */
    public static final int emissions_precheck_tap_to_scan = 2131755435;
    public static final int emissions_precheck_title = 2131755436;
    /**
     * explanation_bullet1 to explanation_bullet4 are consecutive and numbered from 1, and
     * explanation_obnoxious_bottom_text takes the next value.
     */
    public static final int explanation_bullet1 = 2131755496;
    public static final int explanation_bullet2 = 2131755497;
    public static final int explanation_bullet3 = 2131755498;
    public static final int explanation_bullet4 = 2131755499;
    public static final int explanation_obnoxious_bottom_text = 2131755500;
    public static final int give_feedback = 2131755593;
    public static final int more_information = 2131756008;
    public static final int no_permission = 2131756157;
    public static final int not_supported_by_vehicle = 2131756183;
    public static final int rate_emissions_precheck_text = 2131756496;
    /**
     * The three result constants are consecutive, in the alphabetical order all ready,
     * unavailable, not all ready.
     */
    public static final int result_all_tests_ready = 2131756573;
    public static final int result_emissions_unavailable = 2131756574;
    public static final int result_not_all_systems_ready = 2131756575;
    public static final int tap_to_precheck = 2131756846;
    public static final int unknown_error = 2131756922;
    public static final int vehicle_ready_for_emissions_test = 2131756960;
    /**
     * what_is_emissions and what_is_emissions_copy are adjacent and end the list with its two
     * largest values.
     */
    public static final int what_is_emissions = 2131757008;
    public static final int what_is_emissions_copy = 2131757009;
}
