/*
 * Maps each ModeOnePid value to the Android string resource that labels it, so callers turn a
 * ModeOnePid into readable text by passing the returned Int id to a Context or Resources lookup.
 * The mapping is a single when expression with one branch per value. It keeps no state, and the
 * text is looked up only in the caller, where the active locale picks the translation.
 */
package com.jalrirel.android.livedata.internal

import com.jalrirel.android.livedata.R

/**
 * Returns an Int id from R.string rather than text, so it needs no Context; resolving it with
 * getString(id) yields the localized label. Because there is no else branch, the when must name
 * every ModeOnePid value to compile. Adding a value to ModeOnePid therefore fails the build until
 * a matching line is added here, and removing one requires deleting its line.
 */
fun ModeOnePid.toInfo() = when(this) {
    ModeOnePid.CALCULATED_ENGINE_LOAD -> R.string.pid_calculated_engine_load
    ModeOnePid.ENGINE_COOLANT_TEMPERATURE -> R.string.pid_engine_coolant_temperature
    ModeOnePid.SHORT_TERM_FUEL_TRIM_BANK1 -> R.string.pid_short_term_fuel_trim_bank1
    ModeOnePid.LONG_TERM_FUEL_TRIM_BANK1 -> R.string.pid_long_term_fuel_trim_bank1
    ModeOnePid.SHORT_TERM_FUEL_TRIM_BANK2 -> R.string.pid_short_term_fuel_trim_bank2
    ModeOnePid.LONG_TERM_FUEL_TRIM_BANK2 -> R.string.pid_long_term_fuel_trim_bank2
    ModeOnePid.FUEL_PRESSURE -> R.string.pid_fuel_pressure
    // The resource name drops the word absolute that the constant carries, so searching strings
    // for pid_intake_manifold_absolute_pressure will not find it; the max-value variant further
    // down does keep that word.
    ModeOnePid.INTAKE_MANIFOLD_ABSOLUTE_PRESSURE -> R.string.pid_intake_manifold_pressure
    ModeOnePid.ENGINE_RPM -> R.string.pid_engine_rpm
    ModeOnePid.VEHICLE_SPEED -> R.string.pid_vehicle_speed
    ModeOnePid.TIMING_ADVANCE -> R.string.pid_timing_advance
    ModeOnePid.INTAKE_AIR_TEMPERATURE -> R.string.pid_intake_air_temperature
    ModeOnePid.MAF_AIR_FLOW_RATE -> R.string.pid_maf_air_flow_rate
    ModeOnePid.THROTTLE_POSITION -> R.string.pid_throttle_position
    ModeOnePid.OXYGEN_SENSOR1_VOLTAGE -> R.string.pid_oxygen_sensor1_voltage
    // Fuel-air equivalence ratio entries for sensors 1 through 8 use the shorter resource suffix
    // fuel_air, e.g. OXYGEN_SENSOR1_FUEL_AIR_EQUIVALENCE_RATIO resolves to
    // pid_oxygen_sensor1_fuel_air, while the commanded-ratio and max-value entries keep the full
    // wording.
    ModeOnePid.OXYGEN_SENSOR1_FUEL_AIR_EQUIVALENCE_RATIO -> R.string.pid_oxygen_sensor1_fuel_air
    ModeOnePid.ENGINE_FUEL_RATE -> R.string.pid_engine_fuel_rate
    // Torque constants put actual or demand before the word torque, while their resources put it
    // after, as in pid_engine_torque_actual. The resource name cannot be derived from the constant
    // name mechanically.
    ModeOnePid.ACTUAL_ENGINE_Percent_TORQUE -> R.string.pid_engine_torque_actual
    ModeOnePid.DRIVERS_DEMAND_ENGINE_Percent_TORQUE -> R.string.pid_engine_torque_demanded
    // Kotlin matches identifiers case-sensitively, so ETHANOL_FUEL_PercentAGE and the
    // ENGINE_Percent_TORQUE constants must keep the mixed case ModeOnePid declares. Their
    // resources are all lowercase, and this one is spelled percentage.
    ModeOnePid.ETHANOL_FUEL_PercentAGE -> R.string.pid_ethanol_fuel_percentage
    ModeOnePid.ENGINE_OIL_TEMPERATURE -> R.string.pid_engine_oil_temperature
    ModeOnePid.FUEL_INJECTION_TIMING -> R.string.pid_fuel_injection_timing
    ModeOnePid.OXYGEN_SENSOR2_VOLTAGE -> R.string.pid_oxygen_sensor2_voltage
    ModeOnePid.OXYGEN_SENSOR2_FUEL_AIR_EQUIVALENCE_RATIO -> R.string.pid_oxygen_sensor2_fuel_air
    ModeOnePid.OXYGEN_SENSOR3_VOLTAGE -> R.string.pid_oxygen_sensor3_voltage
    ModeOnePid.OXYGEN_SENSOR3_FUEL_AIR_EQUIVALENCE_RATIO -> R.string.pid_oxygen_sensor3_fuel_air
    ModeOnePid.OXYGEN_SENSOR4_VOLTAGE -> R.string.pid_oxygen_sensor4_voltage
    ModeOnePid.OXYGEN_SENSOR4_FUEL_AIR_EQUIVALENCE_RATIO -> R.string.pid_oxygen_sensor4_fuel_air
    ModeOnePid.OXYGEN_SENSOR5_VOLTAGE -> R.string.pid_oxygen_sensor5_voltage
    ModeOnePid.OXYGEN_SENSOR5_FUEL_AIR_EQUIVALENCE_RATIO -> R.string.pid_oxygen_sensor5_fuel_air
    ModeOnePid.OXYGEN_SENSOR6_VOLTAGE -> R.string.pid_oxygen_sensor6_voltage
    ModeOnePid.OXYGEN_SENSOR6_FUEL_AIR_EQUIVALENCE_RATIO -> R.string.pid_oxygen_sensor6_fuel_air
    ModeOnePid.OXYGEN_SENSOR7_VOLTAGE -> R.string.pid_oxygen_sensor7_voltage
    ModeOnePid.OXYGEN_SENSOR7_FUEL_AIR_EQUIVALENCE_RATIO -> R.string.pid_oxygen_sensor7_fuel_air
    ModeOnePid.OXYGEN_SENSOR8_VOLTAGE -> R.string.pid_oxygen_sensor8_voltage
    ModeOnePid.OXYGEN_SENSOR8_FUEL_AIR_EQUIVALENCE_RATIO -> R.string.pid_oxygen_sensor8_fuel_air
    // Catalyst temperature branches run bank1 sensor1, bank2 sensor1, bank1 sensor2, bank2
    // sensor2. Branch order has no effect on the result, because each branch matches exactly one
    // value.
    ModeOnePid.CATALYST_TEMPERATURE_BANK1_SENSOR1 -> R.string.pid_catalyst_temperature_bank1_sensor1
    ModeOnePid.CATALYST_TEMPERATURE_BANK2_SENSOR1 -> R.string.pid_catalyst_temperature_bank2_sensor1
    ModeOnePid.CATALYST_TEMPERATURE_BANK1_SENSOR2 -> R.string.pid_catalyst_temperature_bank1_sensor2
    ModeOnePid.CATALYST_TEMPERATURE_BANK2_SENSOR2 -> R.string.pid_catalyst_temperature_bank2_sensor2
    ModeOnePid.CONTROL_MODULE_VOLTAGE -> R.string.pid_control_module_voltage
    ModeOnePid.ABSOLUTE_LOAD_VALUE -> R.string.pid_absolute_load_value
    ModeOnePid.FUEL_AIR_COMMANDED_EQUIVALENCE_RATIO -> R.string.pid_fuel_air_commanded_equivalence_ratio
    ModeOnePid.RELATIVE_THROTTLE_POSITION -> R.string.pid_relative_throttle_position
    ModeOnePid.AMBIENT_AIR_TEMPERATURE -> R.string.pid_ambient_air_temperature
    ModeOnePid.ABSOLUTE_THROTTLE_POSITION_B -> R.string.pid_absolute_throttle_position_b
    ModeOnePid.ABSOLUTE_THROTTLE_POSITION_C -> R.string.pid_absolute_throttle_position_c
    ModeOnePid.ABSOLUTE_THROTTLE_POSITION_D -> R.string.pid_absolute_throttle_position_d
    ModeOnePid.ABSOLUTE_THROTTLE_POSITION_E -> R.string.pid_absolute_throttle_position_e
    ModeOnePid.ABSOLUTE_THROTTLE_POSITION_F -> R.string.pid_absolute_throttle_position_f
    ModeOnePid.COMMANDED_THROTTLE_ACTUATOR -> R.string.pid_commanded_throttle_actuator
    // The MIL and codes-cleared entries for time, warm-ups and distance each have their own
    // resource. pid_time_run_with_mil_on and pid_distance_traveled_with_mil_on differ only in the
    // measured quantity.
    ModeOnePid.TIME_RUN_WITH_MIL_ON -> R.string.pid_time_run_with_mil_on
    ModeOnePid.TIME_SINCE_TROUBLE_CODES_CLEARED -> R.string.pid_time_since_trouble_codes_cleared
    ModeOnePid.HYBRID_BATTERY_PACK_REMAINING_LIFE -> R.string.pid_hybrid_battery_pack_remaining_life
    ModeOnePid.EVAP_SYSTEM_VAPOR_PRESSURE -> R.string.pid_evap_system_vapor_pressure
    ModeOnePid.ABSOLUTE_EVAP_SYSTEM_VAPOR_PRESSURE -> R.string.pid_absolute_evap_system_vapor_pressure
    ModeOnePid.COMMANDED_EVAPORATIVE_PURGE -> R.string.pid_commanded_evaporative_purge
    ModeOnePid.FUEL_TANK_LEVEL_INPUT -> R.string.pid_fuel_tank_level_input
    ModeOnePid.WARM_UPS_SINCE_CODES_CLEARED -> R.string.pid_warm_ups_since_codes_cleared
    ModeOnePid.DISTANCE_TRAVELED_SINCE_CODES_CLEARED -> R.string.pid_distance_traveled_since_codes_cleared
    ModeOnePid.DISTANCE_TRAVELED_WITH_MIL_ON -> R.string.pid_distance_traveled_with_mil_on
    ModeOnePid.COMMANDED_EGR -> R.string.pid_commanded_egr
    ModeOnePid.EGR_ERROR -> R.string.pid_egr_error
    // FUEL_RAIL_PRESSURE, FUEL_RAIL_GAUGE_PRESSURE and FUEL_RAIL_ABSOLUTE_PRESSURE map to three
    // different resources, so editing one string leaves the other two labels unchanged.
    ModeOnePid.FUEL_RAIL_PRESSURE -> R.string.pid_fuel_rail_pressure
    ModeOnePid.FUEL_RAIL_GAUGE_PRESSURE -> R.string.pid_fuel_rail_gauge_pressure
    ModeOnePid.FUEL_RAIL_ABSOLUTE_PRESSURE -> R.string.pid_fuel_rail_absolute_pressure
    ModeOnePid.RELATIVE_ACCELERATOR_PEDAL_POSITION -> R.string.pid_relative_accelerator_pedal_position
    ModeOnePid.OXYGEN_SENSOR1_SHORT_TERM_FUEL_TRIM -> R.string.pid_oxygen_sensor1_short_term_fuel_trim
    ModeOnePid.OXYGEN_SENSOR2_SHORT_TERM_FUEL_TRIM -> R.string.pid_oxygen_sensor2_short_term_fuel_trim
    ModeOnePid.OXYGEN_SENSOR3_SHORT_TERM_FUEL_TRIM -> R.string.pid_oxygen_sensor3_short_term_fuel_trim
    ModeOnePid.OXYGEN_SENSOR4_SHORT_TERM_FUEL_TRIM -> R.string.pid_oxygen_sensor4_short_term_fuel_trim
    ModeOnePid.OXYGEN_SENSOR5_SHORT_TERM_FUEL_TRIM -> R.string.pid_oxygen_sensor5_short_term_fuel_trim
    ModeOnePid.OXYGEN_SENSOR6_SHORT_TERM_FUEL_TRIM -> R.string.pid_oxygen_sensor6_short_term_fuel_trim
    ModeOnePid.OXYGEN_SENSOR7_SHORT_TERM_FUEL_TRIM -> R.string.pid_oxygen_sensor7_short_term_fuel_trim
    ModeOnePid.OXYGEN_SENSOR8_SHORT_TERM_FUEL_TRIM -> R.string.pid_oxygen_sensor8_short_term_fuel_trim
    ModeOnePid.RUN_TIME_SINCE_ENGINE_START -> R.string.pid_run_time_since_engine_start
    ModeOnePid.ABSOLUTE_BAROMETRIC_PRESSURE -> R.string.pid_absolute_barometric_pressure
    ModeOnePid.OXYGEN_SENSOR1_CURRENT -> R.string.pid_oxygen_sensor1_current
    ModeOnePid.OXYGEN_SENSOR2_CURRENT -> R.string.pid_oxygen_sensor2_current
    ModeOnePid.OXYGEN_SENSOR3_CURRENT -> R.string.pid_oxygen_sensor3_current
    ModeOnePid.OXYGEN_SENSOR4_CURRENT -> R.string.pid_oxygen_sensor4_current
    ModeOnePid.OXYGEN_SENSOR5_CURRENT -> R.string.pid_oxygen_sensor5_current
    ModeOnePid.OXYGEN_SENSOR6_CURRENT -> R.string.pid_oxygen_sensor6_current
    ModeOnePid.OXYGEN_SENSOR7_CURRENT -> R.string.pid_oxygen_sensor7_current
    ModeOnePid.OXYGEN_SENSOR8_CURRENT -> R.string.pid_oxygen_sensor8_current
    // These five max-value constants map to resources without a sensor or bank number, e.g.
    // OXYGEN_SENSOR_VOLTAGE_MAX_VALUE -> pid_oxygen_sensor_voltage_max_value, unlike the
    // per-sensor entries above.
    ModeOnePid.FUEL_AIR_EQUIVALENCE_RATIO_MAX_VALUE -> R.string.pid_fuel_air_equivalence_ratio_max_value
    ModeOnePid.OXYGEN_SENSOR_VOLTAGE_MAX_VALUE -> R.string.pid_oxygen_sensor_voltage_max_value
    ModeOnePid.OXYGEN_SENSOR_CURRENT_MAX_VALUE -> R.string.pid_oxygen_sensor_current_max_value
    ModeOnePid.INTAKE_MANIFOLD_ABSOLUTE_PRESSURE_MAX_VALUE -> R.string.pid_intake_manifold_absolute_pressure_max_value
    ModeOnePid.AIR_FLOW_RATE_FROM_MASS_AIRFLOW_SENSOR_MAX_VALUE -> R.string.pid_air_flow_rate_from_mass_airflow_sensor_max_value
    // Secondary oxygen sensor trim branches are listed as short and long for banks 1 and 3, then
    // for banks 2 and 4. Each maps to the resource with the same bank number, so the interleaved
    // order only affects reading.
    ModeOnePid.SHORT_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK1 -> R.string.pid_short_term_secondary_oxygen_sensor_trim_bank1
    ModeOnePid.SHORT_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK3 -> R.string.pid_short_term_secondary_oxygen_sensor_trim_bank3
    ModeOnePid.LONG_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK1 -> R.string.pid_long_term_secondary_oxygen_sensor_trim_bank1
    ModeOnePid.LONG_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK3 -> R.string.pid_long_term_secondary_oxygen_sensor_trim_bank3
    ModeOnePid.SHORT_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK2 -> R.string.pid_short_term_secondary_oxygen_sensor_trim_bank2
    ModeOnePid.SHORT_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK4 -> R.string.pid_short_term_secondary_oxygen_sensor_trim_bank4
    ModeOnePid.LONG_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK2 -> R.string.pid_long_term_secondary_oxygen_sensor_trim_bank2
    ModeOnePid.LONG_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK4 -> R.string.pid_long_term_secondary_oxygen_sensor_trim_bank4
    ModeOnePid.ENGINE_REFERENCE_TORQUE -> R.string.pid_engine_reference_torque
    ModeOnePid.ENGINE_Percent_TORQUE_DATA_IDLE -> R.string.pid_engine_percent_torque_data_idle
    ModeOnePid.ENGINE_Percent_TORQUE_DATA_POINT1 -> R.string.pid_engine_percent_torque_data_point1
    ModeOnePid.ENGINE_Percent_TORQUE_DATA_POINT2 -> R.string.pid_engine_percent_torque_data_point2
    ModeOnePid.ENGINE_Percent_TORQUE_DATA_POINT3 -> R.string.pid_engine_percent_torque_data_point3
    ModeOnePid.ENGINE_Percent_TORQUE_DATA_POINT4 -> R.string.pid_engine_percent_torque_data_point4
}
