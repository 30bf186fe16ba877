/*
 * Holds Android string resource identifiers as int constants, one per name, for lookup through
 * Context.getString or Resources.getString at run time. Every value here rises as the names go
 * down in alphabetical order, so no two constants share a value. The values have gaps, so only the
 * ordering, and not the distance between two ids, can be counted on. Being static final ints set
 * from literals, they are compile-time constants, so the Java compiler copies each value into
 * every class that uses it. Changing a value here without recompiling those callers leaves them
 * holding the old number.
 */
package com.jalrirel.android.livedata;

/**
 * Marked abstract so the table cannot be instantiated directly and serves only as a namespace of
 * constants. Any id missing from the running app's resource table makes getString throw
 * Resources.NotFoundException rather than return an empty string.
 */
public abstract class R$string {
    /**
     * Each literal sits below Integer.MAX_VALUE (2147483647), so every id is a positive int; for
     * example 2131755072 is about sixteen million below that limit.
     */
    public static final int add = 2131755072;
    public static final int add_gauge = 2131755076;
    public static final int cancel = 2131755198;
    public static final int connecting = 2131755303;
    public static final int current_gauges = 2131755324;
    public static final int delete = 2131755343;
    public static final int dismiss = 2131755352;
    public static final int done = 2131755360;
    public static final int favorites = 2131755512;
    public static final int full_screen = 2131755576;
    public static final int gauge_creator = 2131755578;
    public static final int gauge_list = 2131755579;
    public static final int gauges_may_slow_down = 2131755580;
    /**
     * These four error-message ids are consecutive, running from 2131755783 to 2131755786.
     * live_data_title follows at 2131755788, which leaves a gap of one value between them.
     */
    public static final int live_data_error_dialog_message_bluetooth_disabled = 2131755783;
    public static final int live_data_error_dialog_message_bluetooth_unavailable = 2131755784;
    public static final int live_data_error_dialog_message_not_found = 2131755785;
    public static final int live_data_error_dialog_message_trouble_communicating = 2131755786;
    public static final int live_data_title = 2131755788;
    public static final int loading_supported_gauges = 2131755799;
    public static final int more_gauges = 2131756006;
    public static final int name_this_dashboard = 2131756083;
    public static final int new_favorite_dashboard = 2131756100;
    public static final int no_active_gauges = 2131756111;
    /**
     * The pid_ constants form an unbroken run of 104 consecutive values from 2131756272 to
     * 2131756375, in the same order as they are declared. For example pid_control_module_voltage
     * is 18 lines and 18 values after this one, at 2131756290. Code that walks this run by adding
     * to the first id would break if any entry were added, removed or renamed out of alphabetical
     * order.
     */
    public static final int pid_absolute_barometric_pressure = 2131756272;
    public static final int pid_absolute_evap_system_vapor_pressure = 2131756273;
    public static final int pid_absolute_load_value = 2131756274;
    public static final int pid_absolute_throttle_position_b = 2131756275;
    public static final int pid_absolute_throttle_position_c = 2131756276;
    public static final int pid_absolute_throttle_position_d = 2131756277;
    public static final int pid_absolute_throttle_position_e = 2131756278;
    public static final int pid_absolute_throttle_position_f = 2131756279;
    public static final int pid_air_flow_rate_from_mass_airflow_sensor_max_value = 2131756280;
    public static final int pid_ambient_air_temperature = 2131756281;
    public static final int pid_calculated_engine_load = 2131756282;
    public static final int pid_catalyst_temperature_bank1_sensor1 = 2131756283;
    public static final int pid_catalyst_temperature_bank1_sensor2 = 2131756284;
    public static final int pid_catalyst_temperature_bank2_sensor1 = 2131756285;
    public static final int pid_catalyst_temperature_bank2_sensor2 = 2131756286;
    public static final int pid_commanded_egr = 2131756287;
    public static final int pid_commanded_evaporative_purge = 2131756288;
    public static final int pid_commanded_throttle_actuator = 2131756289;
    public static final int pid_control_module_voltage = 2131756290;
    public static final int pid_distance_traveled_since_codes_cleared = 2131756291;
    public static final int pid_distance_traveled_with_mil_on = 2131756292;
    public static final int pid_egr_error = 2131756293;
    public static final int pid_engine_coolant_temperature = 2131756294;
    public static final int pid_engine_fuel_rate = 2131756295;
    public static final int pid_engine_oil_temperature = 2131756296;
    public static final int pid_engine_percent_torque_data_idle = 2131756297;
    public static final int pid_engine_percent_torque_data_point1 = 2131756298;
    public static final int pid_engine_percent_torque_data_point2 = 2131756299;
    public static final int pid_engine_percent_torque_data_point3 = 2131756300;
    public static final int pid_engine_percent_torque_data_point4 = 2131756301;
    public static final int pid_engine_reference_torque = 2131756302;
    public static final int pid_engine_rpm = 2131756303;
    public static final int pid_engine_torque_actual = 2131756304;
    public static final int pid_engine_torque_demanded = 2131756305;
    public static final int pid_ethanol_fuel_percentage = 2131756306;
    public static final int pid_evap_system_vapor_pressure = 2131756307;
    public static final int pid_fuel_air_commanded_equivalence_ratio = 2131756308;
    public static final int pid_fuel_air_equivalence_ratio_max_value = 2131756309;
    public static final int pid_fuel_injection_timing = 2131756310;
    public static final int pid_fuel_pressure = 2131756311;
    public static final int pid_fuel_rail_absolute_pressure = 2131756312;
    public static final int pid_fuel_rail_gauge_pressure = 2131756313;
    public static final int pid_fuel_rail_pressure = 2131756314;
    public static final int pid_fuel_tank_level_input = 2131756315;
    public static final int pid_hybrid_battery_pack_remaining_life = 2131756316;
    public static final int pid_intake_air_temperature = 2131756317;
    public static final int pid_intake_manifold_absolute_pressure_max_value = 2131756318;
    public static final int pid_intake_manifold_pressure = 2131756319;
    public static final int pid_long_term_fuel_trim_bank1 = 2131756320;
    public static final int pid_long_term_fuel_trim_bank2 = 2131756321;
    public static final int pid_long_term_secondary_oxygen_sensor_trim_bank1 = 2131756322;
    public static final int pid_long_term_secondary_oxygen_sensor_trim_bank2 = 2131756323;
    public static final int pid_long_term_secondary_oxygen_sensor_trim_bank3 = 2131756324;
    public static final int pid_long_term_secondary_oxygen_sensor_trim_bank4 = 2131756325;
    public static final int pid_maf_air_flow_rate = 2131756326;
    /**
     * Each of the eight numbered oxygen-sensor groups has four constants in the same order
     * (current, fuel_air, short_term_fuel_trim, voltage). Sensor n therefore starts at 2131756327
     * + 4 × (n − 1); sensor 3, for example, starts at 2131756335.
     */
    public static final int pid_oxygen_sensor1_current = 2131756327;
    public static final int pid_oxygen_sensor1_fuel_air = 2131756328;
    public static final int pid_oxygen_sensor1_short_term_fuel_trim = 2131756329;
    public static final int pid_oxygen_sensor1_voltage = 2131756330;
    public static final int pid_oxygen_sensor2_current = 2131756331;
    public static final int pid_oxygen_sensor2_fuel_air = 2131756332;
    public static final int pid_oxygen_sensor2_short_term_fuel_trim = 2131756333;
    public static final int pid_oxygen_sensor2_voltage = 2131756334;
    public static final int pid_oxygen_sensor3_current = 2131756335;
    public static final int pid_oxygen_sensor3_fuel_air = 2131756336;
    public static final int pid_oxygen_sensor3_short_term_fuel_trim = 2131756337;
    public static final int pid_oxygen_sensor3_voltage = 2131756338;
    public static final int pid_oxygen_sensor4_current = 2131756339;
    public static final int pid_oxygen_sensor4_fuel_air = 2131756340;
    public static final int pid_oxygen_sensor4_short_term_fuel_trim = 2131756341;
    public static final int pid_oxygen_sensor4_voltage = 2131756342;
    public static final int pid_oxygen_sensor5_current = 2131756343;
    public static final int pid_oxygen_sensor5_fuel_air = 2131756344;
    public static final int pid_oxygen_sensor5_short_term_fuel_trim = 2131756345;
    public static final int pid_oxygen_sensor5_voltage = 2131756346;
    public static final int pid_oxygen_sensor6_current = 2131756347;
    public static final int pid_oxygen_sensor6_fuel_air = 2131756348;
    public static final int pid_oxygen_sensor6_short_term_fuel_trim = 2131756349;
    public static final int pid_oxygen_sensor6_voltage = 2131756350;
    public static final int pid_oxygen_sensor7_current = 2131756351;
    public static final int pid_oxygen_sensor7_fuel_air = 2131756352;
    public static final int pid_oxygen_sensor7_short_term_fuel_trim = 2131756353;
    public static final int pid_oxygen_sensor7_voltage = 2131756354;
    public static final int pid_oxygen_sensor8_current = 2131756355;
    public static final int pid_oxygen_sensor8_fuel_air = 2131756356;
    public static final int pid_oxygen_sensor8_short_term_fuel_trim = 2131756357;
    public static final int pid_oxygen_sensor8_voltage = 2131756358;
    public static final int pid_oxygen_sensor_current_max_value = 2131756359;
    public static final int pid_oxygen_sensor_voltage_max_value = 2131756360;
    public static final int pid_relative_accelerator_pedal_position = 2131756361;
    public static final int pid_relative_throttle_position = 2131756362;
    public static final int pid_run_time_since_engine_start = 2131756363;
    public static final int pid_short_term_fuel_trim_bank1 = 2131756364;
    public static final int pid_short_term_fuel_trim_bank2 = 2131756365;
    public static final int pid_short_term_secondary_oxygen_sensor_trim_bank1 = 2131756366;
    public static final int pid_short_term_secondary_oxygen_sensor_trim_bank2 = 2131756367;
    public static final int pid_short_term_secondary_oxygen_sensor_trim_bank3 = 2131756368;
    public static final int pid_short_term_secondary_oxygen_sensor_trim_bank4 = 2131756369;
    public static final int pid_throttle_position = 2131756370;
    public static final int pid_time_run_with_mil_on = 2131756371;
    public static final int pid_time_since_trouble_codes_cleared = 2131756372;
    public static final int pid_timing_advance = 2131756373;
    public static final int pid_vehicle_speed = 2131756374;
    public static final int pid_warm_ups_since_codes_cleared = 2131756375;
    /**
     * The rate_live_data text and title ids are adjacent, 2131756500 and 2131756501. The text id
     * comes first because the text name sorts before the title name.
     */
    public static final int rate_live_data_text = 2131756500;
    public static final int rate_live_data_title = 2131756501;
    public static final int retry = 2131756576;
    public static final int rotate_screen = 2131756592;
    public static final int select_a_data_type = 2131756690;
    public static final int select_a_format = 2131756691;
    public static final int tap_to_add_a_gauge = 2131756842;
    public static final int there_are_no_favorite_gauges_yet = 2131756877;
    public static final int view_favorites = 2131756970;
    public static final int view_gauges = 2131756973;
    public static final int view_this_dashboard = 2131756979;
    /**
     * As with the rating pair, text comes one value before title here, 2131757005 then 2131757006.
     */
    public static final int what_are_gauges_text = 2131757005;
    public static final int what_are_gauges_title = 2131757006;
    /**
     * This is the last text/title pair in the table, 2131757010 and 2131757011, and it has the
     * highest values here.
     */
    public static final int what_is_live_data_text = 2131757010;
    public static final int what_is_live_data_title = 2131757011;
}
