/*
 * Describes each supported OBD-II mode 01 parameter as an enum entry that bundles its request PID
 * byte, display name, count of data bytes in the reply, expected value range, unit and a function
 * that turns reply bytes into a Double. A received PID byte is resolved to an entry through
 * forPid, which scans entries in declaration order, so where several entries share a PID byte the
 * earliest declared one wins. getDoublesFromByteArray is a module-internal helper that widens raw
 * reply bytes to unsigned numbers. Entries hold no mutable state; every value is fixed when the
 * enum class loads.
 */
package com.jalrirel.android.livedata.internal

import com.jalrirel.android.utils.MeasurementUnit

/**
 * Each entry passes seven values in this fixed order: pidByte, pidName, bytesReturned, minValue,
 * maxValue, unitReturned and byteArrayToValue. All are read-only vals, and the enum stores
 * minValue and maxValue without applying them to decoded results. pidByte is a signed Byte, so a
 * literal above 0x7F would not compile as a constant argument here; every PID in this table is at
 * most 0x64.
 */
enum class ModeOnePid(
    val pidByte: Byte,
    val pidName: String,
    val bytesReturned: Int,
    val minValue: Double,
    val maxValue: Double,
    val unitReturned: MeasurementUnit,
    val byteArrayToValue: (ByteArray) -> Double
) {
    /**
     * A bytesReturned of 1 records a one-byte reply for this PID. The decoder reference in the
     * last position must accept a ByteArray and return a Double, as the constructor's function
     * type requires.
     */
    CALCULATED_ENGINE_LOAD(
        0x04,
        "Calculated Engine Load",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid1
    ),
    ENGINE_COOLANT_TEMPERATURE(
        0x05,
        "Engine Coolant Temperature",
        1, -40.0,
        215.0,
        MeasurementUnit.Celsius,
        ModeOnePid2
    ),
    /**
     * The four fuel trim entries are written one per line but keep the same argument order; the
     * bank 1 and bank 2 entries differ only in pidByte, name and decoder.
     */
    SHORT_TERM_FUEL_TRIM_BANK1(0x06, "Short Term Fuel Trim Bank 1", 1, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid3),
    LONG_TERM_FUEL_TRIM_BANK1(0x07, "Long Term Fuel Trim Bank 1", 1, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid4),
    SHORT_TERM_FUEL_TRIM_BANK2(0x08, "Short Term Fuel Trim Bank 2", 1, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid5),
    LONG_TERM_FUEL_TRIM_BANK2(0x09, "Long Term Fuel Trim Bank 2", 1, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid6),
    FUEL_PRESSURE(0x0A, "Fuel Pressure", 1, 0.0, 765.0, MeasurementUnit.KiloPascal, ModeOnePid7),
    INTAKE_MANIFOLD_ABSOLUTE_PRESSURE(
        0x0B,
        "Intake Manifold Absolute Pressure",
        1, 0.0, 255.0,
        MeasurementUnit.KiloPascal,
        ModeOnePid8
    ),
    /**
     * Engine RPM declares 2 returned bytes and an 8000 ceiling; maxValue is a fixed per-entry
     * bound, not something computed from bytesReturned.
     */
    ENGINE_RPM(
        0x0C,
        "Engine RPM",
        2, 0.0, 8000.0,
        MeasurementUnit.RotationsPerMinute,
        ModeOnePid9
    ),
    VEHICLE_SPEED(
        0x0D,
        "Vehicle Speed",
        1, 0.0, 200.0,
        MeasurementUnit.KilometersPerHour,
        ModeOnePid10
    ),
    TIMING_ADVANCE(
        0x0E,
        "Timing Advance",
        1, -64.0, 63.5,
        MeasurementUnit.DegreesBeforeTDC,
        ModeOnePid11
    ),
    INTAKE_AIR_TEMPERATURE(
        0x0F,
        "Intake Air Temperature",
        1, -40.0, 215.0, MeasurementUnit.Celsius, ModeOnePid12
    ),
    MAF_AIR_FLOW_RATE(
        0x10,
        "MAF Air EntryFlow Rate",
        2, 0.0, 600.0, MeasurementUnit.GramsPerSecond, ModeOnePid13
    ),
    THROTTLE_POSITION(
        0x11,
        "Throttle Position",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid14
    ),
    /**
     * The eight oxygen sensor voltage entries use PIDs 0x14 through 0x1B. Because they are
     * declared before the short term fuel trim entries that reuse the same bytes, forPid resolves
     * each of those PIDs to the voltage entry.
     */
    OXYGEN_SENSOR1_VOLTAGE(
        0x14,
        "Oxygen Sensor 1 Voltage",
        2, 0.0, 1.275, MeasurementUnit.Volts, ModeOnePid15
    ),
    OXYGEN_SENSOR2_VOLTAGE(
        0x15,
        "Oxygen Sensor 2 Voltage",
        2, 0.0, 1.275, MeasurementUnit.Volts, ModeOnePid16
    ),
    OXYGEN_SENSOR3_VOLTAGE(
        0x16,
        "Oxygen Sensor 3 Voltage",
        2, 0.0, 1.275, MeasurementUnit.Volts, ModeOnePid17
    ),
    OXYGEN_SENSOR4_VOLTAGE(
        0x17,
        "Oxygen Sensor 4 Voltage",
        2, 0.0, 1.275, MeasurementUnit.Volts, ModeOnePid18
    ),
    OXYGEN_SENSOR5_VOLTAGE(
        0x18,
        "Oxygen Sensor 5 Voltage",
        2, 0.0, 1.275, MeasurementUnit.Volts, ModeOnePid19
    ),
    OXYGEN_SENSOR6_VOLTAGE(
        0x19,
        "Oxygen Sensor 6 Voltage",
        2, 0.0, 1.275, MeasurementUnit.Volts, ModeOnePid20
    ),
    OXYGEN_SENSOR7_VOLTAGE(
        0x1A,
        "Oxygen Sensor 7 Voltage",
        2, 0.0, 1.275, MeasurementUnit.Volts, ModeOnePid21
    ),
    OXYGEN_SENSOR8_VOLTAGE(
        0x1B,
        "Oxygen Sensor 8 Voltage",
        2, 0.0, 1.275, MeasurementUnit.Volts, ModeOnePid22
    ),
    /**
     * These fuel trim entries repeat the PID bytes of the voltage entries above with the same
     * 2-byte length, so they are reached only by naming the constant or iterating values(). Moving
     * them above the voltage entries would change what forPid returns for 0x14 through 0x1B.
     */
    OXYGEN_SENSOR1_SHORT_TERM_FUEL_TRIM(
        0x14,
        "Oxygen Sensor 1 Short Term Fuel Trim",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid23
    ),
    OXYGEN_SENSOR2_SHORT_TERM_FUEL_TRIM(
        0x15,
        "Oxygen Sensor 2 Short Term Fuel Trim",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid24
    ),
    OXYGEN_SENSOR3_SHORT_TERM_FUEL_TRIM(
        0x16,
        "Oxygen Sensor 3 Short Term Fuel Trim",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid25
    ),
    OXYGEN_SENSOR4_SHORT_TERM_FUEL_TRIM(
        0x17,
        "Oxygen Sensor 4 Short Term Fuel Trim",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid26
    ),
    OXYGEN_SENSOR5_SHORT_TERM_FUEL_TRIM(
        0x18,
        "Oxygen Sensor 5 Short Term Fuel Trim",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid27
    ),
    OXYGEN_SENSOR6_SHORT_TERM_FUEL_TRIM(
        0x19,
        "Oxygen Sensor 6 Short Term Fuel Trim",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid28
    ),
    OXYGEN_SENSOR7_SHORT_TERM_FUEL_TRIM(
        0x1A,
        "Oxygen Sensor 7 Short Term Fuel Trim",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid29
    ),
    OXYGEN_SENSOR8_SHORT_TERM_FUEL_TRIM(
        0x1B,
        "Oxygen Sensor 8 Short Term Fuel Trim",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid30
    ),
    /**
     * Several 2-byte entries share a 60000 maxValue even though their units differ: seconds here,
     * kilometres for both distances, minutes for the two MIL and clear timers, and newton metres
     * for engine reference torque.
     */
    RUN_TIME_SINCE_ENGINE_START(
        0x1F,
        "Run Time Since Engine Start",
        2, 0.0, 60000.0, MeasurementUnit.Seconds, ModeOnePid31
    ),
    DISTANCE_TRAVELED_WITH_MIL_ON(
        0x21,
        "Distance Traveled With MIL On",
        2, 0.0, 60000.0, MeasurementUnit.Kilometers, ModeOnePid32
    ),
    FUEL_RAIL_PRESSURE(
        0x22,
        "Fuel Rail Pressure",
        2, 0.0, 5177.265, MeasurementUnit.KiloPascal, ModeOnePid33
    ),
    FUEL_RAIL_GAUGE_PRESSURE(
        0x23,
        "Fuel Rail Gauge Pressure",
        2, 0.0, 600000.0, MeasurementUnit.KiloPascal, ModeOnePid34
    ),
    /**
     * Fuel-air equivalence ratio entries declare 4 returned bytes with a 0 to 2 range. Each of
     * PIDs 0x24 to 0x2B belongs to exactly one entry, so forPid resolves them without ambiguity.
     */
    OXYGEN_SENSOR1_FUEL_AIR_EQUIVALENCE_RATIO(
        0x24,
        "Oxygen Sensor 1 Fuel-Air Equivalence Ratio",
        4, 0.0, 2.0, MeasurementUnit.Unitless, ModeOnePid35
    ),
    OXYGEN_SENSOR2_FUEL_AIR_EQUIVALENCE_RATIO(
        0x25,
        "Oxygen Sensor 2 Fuel-Air Equivalence Ratio",
        4, 0.0, 2.0, MeasurementUnit.Unitless, ModeOnePid36
    ),
    OXYGEN_SENSOR3_FUEL_AIR_EQUIVALENCE_RATIO(
        0x26,
        "Oxygen Sensor 3 Fuel-Air Equivalence Ratio",
        4, 0.0, 2.0, MeasurementUnit.Unitless, ModeOnePid37
    ),
    OXYGEN_SENSOR4_FUEL_AIR_EQUIVALENCE_RATIO(
        0x27,
        "Oxygen Sensor 4 Fuel-Air Equivalence Ratio",
        4, 0.0, 2.0, MeasurementUnit.Unitless, ModeOnePid38
    ),
    OXYGEN_SENSOR5_FUEL_AIR_EQUIVALENCE_RATIO(
        0x28,
        "Oxygen Sensor 5 Fuel-Air Equivalence Ratio",
        4, 0.0, 2.0, MeasurementUnit.Unitless, ModeOnePid39
    ),
    OXYGEN_SENSOR6_FUEL_AIR_EQUIVALENCE_RATIO(
        0x29,
        "Oxygen Sensor 6 Fuel-Air Equivalence Ratio",
        4, 0.0, 2.0, MeasurementUnit.Unitless, ModeOnePid40
    ),
    OXYGEN_SENSOR7_FUEL_AIR_EQUIVALENCE_RATIO(
        0x2A,
        "Oxygen Sensor 7 Fuel-Air Equivalence Ratio",
        4, 0.0, 2.0, MeasurementUnit.Unitless, ModeOnePid41
    ),
    OXYGEN_SENSOR8_FUEL_AIR_EQUIVALENCE_RATIO(
        0x2B,
        "Oxygen Sensor 8 Fuel-Air Equivalence Ratio",
        4, 0.0, 2.0, MeasurementUnit.Unitless, ModeOnePid42
    ),
    COMMANDED_EGR(
        0x2C,
        "Commanded EGR",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid43
    ),
    EGR_ERROR(
        0x2D,
        "EGR Error",
        1, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid44
    ),
    COMMANDED_EVAPORATIVE_PURGE(
        0x2E,
        "Commanded Evaporative Purge",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid45
    ),
    FUEL_TANK_LEVEL_INPUT(
        0x2F,
        "Fuel Tank Level Input",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid46
    ),
    WARM_UPS_SINCE_CODES_CLEARED(
        0x30,
        "Warm-ups Since Codes Cleared",
        1, 0.0, 255.0, MeasurementUnit.Unitless, ModeOnePid47
    ),
    DISTANCE_TRAVELED_SINCE_CODES_CLEARED(
        0x31,
        "Distance Traveled Since Codes Cleared",
        2, 0.0, 60000.0, MeasurementUnit.Kilometers, ModeOnePid48
    ),
    EVAP_SYSTEM_VAPOR_PRESSURE(
        0x32,
        "Evap. System Vapor Pressure",
        2, -8000.0, 8000.0, MeasurementUnit.Pascals, ModeOnePid49
    ),
    ABSOLUTE_BAROMETRIC_PRESSURE(
        0x33,
        "Absolute Barometric Pressure",
        1, 0.0, 255.0, MeasurementUnit.KiloPascal, ModeOnePid50
    ),
    /**
     * Current entries also take 4 bytes but are the only 4-byte group with a negative minValue,
     * reaching down to -128 milliamperes.
     */
    OXYGEN_SENSOR1_CURRENT(
        0x34,
        "Oxygen Sensor 1 Current",
        4, -128.0, 128.0, MeasurementUnit.MilliAmperes, ModeOnePid51
    ),
    OXYGEN_SENSOR2_CURRENT(
        0x35,
        "Oxygen Sensor 2 Current",
        4, -128.0, 128.0, MeasurementUnit.MilliAmperes, ModeOnePid52
    ),
    OXYGEN_SENSOR3_CURRENT(
        0x36,
        "Oxygen Sensor 3 Current",
        4, -128.0, 128.0, MeasurementUnit.MilliAmperes, ModeOnePid53
    ),
    OXYGEN_SENSOR4_CURRENT(
        0x37,
        "Oxygen Sensor 4 Current",
        4, -128.0, 128.0, MeasurementUnit.MilliAmperes, ModeOnePid54
    ),
    OXYGEN_SENSOR5_CURRENT(
        0x38,
        "Oxygen Sensor 5 Current",
        4, -128.0, 128.0, MeasurementUnit.MilliAmperes, ModeOnePid55
    ),
    OXYGEN_SENSOR6_CURRENT(
        0x39,
        "Oxygen Sensor 6 Current",
        4, -128.0, 128.0, MeasurementUnit.MilliAmperes, ModeOnePid56
    ),
    OXYGEN_SENSOR7_CURRENT(
        0x3A,
        "Oxygen Sensor 7 Current",
        4, -128.0, 128.0, MeasurementUnit.MilliAmperes, ModeOnePid57
    ),
    OXYGEN_SENSOR8_CURRENT(
        0x3B,
        "Oxygen Sensor 8 Current",
        4, -128.0, 128.0, MeasurementUnit.MilliAmperes, ModeOnePid58
    ),
    /**
     * 6513.5 is 65535 / 10 - 40, the top of two bytes in tenths with a 40 offset.
     */
    CATALYST_TEMPERATURE_BANK1_SENSOR1(
        0x3C,
        "Catalyst Temperature: Bank 1 Sensor 1",
        2, -40.0, 6513.5, MeasurementUnit.Celsius, ModeOnePid59
    ),
    CATALYST_TEMPERATURE_BANK2_SENSOR1(
        0x3D,
        "Catalyst Temperature: Bank 2 Sensor 1",
        2, -40.0, 6513.5, MeasurementUnit.Celsius, ModeOnePid60
    ),
    CATALYST_TEMPERATURE_BANK1_SENSOR2(
        0x3E,
        "Catalyst Temperature: Bank 1 Sensor 2",
        2, -40.0, 6513.5, MeasurementUnit.Celsius, ModeOnePid61
    ),
    CATALYST_TEMPERATURE_BANK2_SENSOR2(
        0x3F,
        "Catalyst Temperature: Bank 2 Sensor 2",
        2, -40.0, 6513.5, MeasurementUnit.Celsius, ModeOnePid62
    ),
    CONTROL_MODULE_VOLTAGE(
        0x42,
        "Control Module Voltage",
        2, 0.0, 65.535, MeasurementUnit.Volts, ModeOnePid63
    ),
    /**
     * Absolute load value is a percentage whose maxValue of 25700 is far above 100, so code that
     * scales readings against maxValue must not assume that percentages top out at 100.
     */
    ABSOLUTE_LOAD_VALUE(
        0x43,
        "Absolute Load Value",
        2, 0.0, 25700.0, MeasurementUnit.Percent, ModeOnePid64
    ),
    FUEL_AIR_COMMANDED_EQUIVALENCE_RATIO(
        0x44,
        "Fuel-Air Commanded Equivalence Ratio",
        2, 0.0, 2.0, MeasurementUnit.Unitless, ModeOnePid65
    ),
    RELATIVE_THROTTLE_POSITION(
        0x45,
        "Relative Throttle Position",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid66
    ),
    AMBIENT_AIR_TEMPERATURE(
        0x46,
        "Ambient Air Temperature",
        1, -40.0, 215.0, MeasurementUnit.Celsius, ModeOnePid67
    ),
    ABSOLUTE_THROTTLE_POSITION_B(
        0x47,
        "Absolute Throttle Position B",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid68
    ),
    ABSOLUTE_THROTTLE_POSITION_C(
        0x48,
        "Absolute Throttle Position C",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid69
    ),
    ABSOLUTE_THROTTLE_POSITION_D(
        0x49,
        "Absolute Throttle Position D",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid70
    ),
    ABSOLUTE_THROTTLE_POSITION_E(
        0x4A,
        "Absolute Throttle Position E",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid71
    ),
    ABSOLUTE_THROTTLE_POSITION_F(
        0x4B,
        "Absolute Throttle Position F",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid72
    ),
    COMMANDED_THROTTLE_ACTUATOR(
        0x4C,
        "Commanded Throttle Actuator",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid73
    ),
    TIME_RUN_WITH_MIL_ON(
        0x4D,
        "Time Run With MIL On",
        2, 0.0, 60000.0, MeasurementUnit.Minutes, ModeOnePid74
    ),
    TIME_SINCE_TROUBLE_CODES_CLEARED(
        0x4E,
        "Time Since Trouble Codes Cleared",
        2, 0.0, 60000.0, MeasurementUnit.Minutes, ModeOnePid75
    ),
    /**
     * Four consecutive entries share PID 0x4F, each with 4 returned bytes, and differ in unit,
     * range and decoder. forPid for 0x4F yields FUEL_AIR_EQUIVALENCE_RATIO_MAX_VALUE, so the other
     * three are selected only by name.
     */
    FUEL_AIR_EQUIVALENCE_RATIO_MAX_VALUE(
        0x4F,
        "Fuel-Air Equivalence Ratio Max Value",
        4, 0.0, 255.0, MeasurementUnit.Unitless, ModeOnePid76
    ),
    OXYGEN_SENSOR_VOLTAGE_MAX_VALUE(
        0x4F,
        "Oxygen Sensor Voltage Max Value",
        4, 0.0, 255.0, MeasurementUnit.Volts, ModeOnePid77
    ),
    OXYGEN_SENSOR_CURRENT_MAX_VALUE(
        0x4F,
        "Oxygen Sensor Current Max Value",
        4, 0.0, 255.0, MeasurementUnit.MilliAmperes, ModeOnePid78
    ),
    INTAKE_MANIFOLD_ABSOLUTE_PRESSURE_MAX_VALUE(
        0x4F,
        "Intake Manifold Absolute Pressure Max Value",
        4, 0.0, 2555.0, MeasurementUnit.KiloPascal, ModeOnePid79
    ),
    AIR_FLOW_RATE_FROM_MASS_AIRFLOW_SENSOR_MAX_VALUE(
        0x50,
        "Max Value Of Air EntryFlow Rate From Mass Air EntryFlow Sensor",
        4, 0.0, 2550.0, MeasurementUnit.GramsPerSecond, ModeOnePid80
    ),
    /**
     * The mixed-case constant name is part of the enum's public names and is what name returns and
     * valueOf expects. Renaming it changes any string-based lookup, and the same holds for the
     * Percent torque constants below.
     */
    ETHANOL_FUEL_PercentAGE(
        0x52,
        "Ethanol Fuel Percentage",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid81
    ),
    ABSOLUTE_EVAP_SYSTEM_VAPOR_PRESSURE(
        0x53,
        "Absolute Evap. System Vapor Pressure",
        2, 0.0, 327.675, MeasurementUnit.KiloPascal, ModeOnePid82
    ),
    /**
     * Secondary oxygen sensor trim entries come in pairs per PID: bank 1 with bank 3 on 0x55 and
     * 0x56, and bank 2 with bank 4 on 0x57 and 0x58. In each pair the first declared entry, the
     * bank 1 or bank 2 one, is what forPid returns.
     */
    SHORT_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK1(
        0x55,
        "Short Term Secondary Oxygen Sensor Trim Bank 1",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid83
    ),
    SHORT_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK3(
        0x55,
        "Short Term Secondary Oxygen Sensor Trim Bank 3",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid84
    ),
    LONG_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK1(
        0x56,
        "Long Term Secondary Oxygen Sensor Trim Bank 1",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid85
    ),
    LONG_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK3(
        0x56,
        "Long Term Secondary Oxygen Sensor Trim Bank 3",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid86
    ),
    SHORT_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK2(
        0x57,
        "Short Term Secondary Oxygen Sensor Trim Bank 2",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid87
    ),
    SHORT_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK4(
        0x57,
        "Short Term Secondary Oxygen Sensor Trim Bank 4",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid88
    ),
    LONG_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK2(
        0x58,
        "Long Term Secondary Oxygen Sensor Trim Bank 2",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid89
    ),
    LONG_TERM_SECONDARY_OXYGEN_SENSOR_TRIM_BANK4(
        0x58,
        "Long Term Secondary Oxygen Sensor Trim Bank 4",
        2, -100.0, 99.2, MeasurementUnit.Percent, ModeOnePid90
    ),
    FUEL_RAIL_ABSOLUTE_PRESSURE(
        0x59,
        "Fuel Rail Absolute Pressure",
        2, 0.0, 600000.0, MeasurementUnit.KiloPascal, ModeOnePid91
    ),
    RELATIVE_ACCELERATOR_PEDAL_POSITION(
        0x5A,
        "Relative Accelerator Pedal Position",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid92
    ),
    HYBRID_BATTERY_PACK_REMAINING_LIFE(
        0x5B,
        "Hybrid Battery Pack Remaining Life",
        1, 0.0, 100.0, MeasurementUnit.Percent, ModeOnePid93
    ),
    ENGINE_OIL_TEMPERATURE(
        0x5C,
        "Engine Oil Temperature",
        1, -40.0, 210.0, MeasurementUnit.Celsius, ModeOnePid94
    ),
    FUEL_INJECTION_TIMING(
        0x5D,
        "Fuel Injection Timing",
        2, -210.0, 301.992, MeasurementUnit.Degrees, ModeOnePid95
    ),
    ENGINE_FUEL_RATE(
        0x5E,
        "Engine Fuel Rate",
        2, 0.0, 3000.0, MeasurementUnit.LitersPerHour, ModeOnePid96
    ),
    /**
     * Torque percent entries are single-byte yet allow negative readings down to -125. Other
     * 1-byte percentages start at 0 or -100.
     */
    DRIVERS_DEMAND_ENGINE_Percent_TORQUE(
        0x61,
        "Driver's Demand Engine - Percent Torque",
        1, -125.0, 125.0, MeasurementUnit.Percent, ModeOnePid97
    ),
    ACTUAL_ENGINE_Percent_TORQUE(
        0x62,
        "Actual Engine - Percent Torque",
        1, -125.0, 125.0, MeasurementUnit.Percent, ModeOnePid98
    ),
    ENGINE_REFERENCE_TORQUE(
        0x63,
        "Engine Reference Torque",
        2, 0.0, 60000.0, MeasurementUnit.NewtonMeters, ModeOnePid99
    ),
    /**
     * Five entries share PID 0x64, and each declares 5 returned bytes rather than 1. They differ
     * only in name and decoder, and forPid for 0x64 returns ENGINE_Percent_TORQUE_DATA_IDLE.
     */
    ENGINE_Percent_TORQUE_DATA_IDLE(
        0x64,
        "Engine Percent Torque Data - Idle",
        5, -125.0, 125.0, MeasurementUnit.Percent, ModeOnePid100
    ),
    ENGINE_Percent_TORQUE_DATA_POINT1(
        0x64,
        "Engine Percent Torque Data - Point1",
        5, -125.0, 125.0, MeasurementUnit.Percent, ModeOnePid101
    ),
    ENGINE_Percent_TORQUE_DATA_POINT2(
        0x64,
        "Engine Percent Torque Data - Point2",
        5, -125.0, 125.0, MeasurementUnit.Percent, ModeOnePid102
    ),
    ENGINE_Percent_TORQUE_DATA_POINT3(
        0x64,
        "Engine Percent Torque Data - Point3",
        5, -125.0, 125.0, MeasurementUnit.Percent, ModeOnePid103
    ),
    ENGINE_Percent_TORQUE_DATA_POINT4(
        0x64,
        "Engine Percent Torque Data - Point4",
        5, -125.0, 125.0, MeasurementUnit.Percent, ModeOnePid104
    ),
    /**
     * The semicolon ends the entry list; Kotlin requires it because the enum body continues with
     * the companion object.
     */
    ;

    /**
     * The lookup and byte-conversion helpers sit in the companion, so they are called on the type,
     * for example ModeOnePid.forPid, without needing an entry.
     */
    companion object {
        // Returns the first entry with the given PID byte; several entries share one PID.
        fun forPid(pid: UByte): ModeOnePid? {
            // values() returns a new array on each call, and firstOrNull walks it from the first
            // declared entry. The UByte is narrowed with toByte to match the signed pidByte,
            // keeping the same 8 bits: 0x0C stays 12 and returns ENGINE_RPM. A PID such as 0x01
            // that no entry uses yields null, as does any PID above 0x7F, since 0xA6 becomes -90
            // and matches nothing.
            return values().firstOrNull { it.pidByte == pid.toByte() }
        }

        /**
         * Widens each reply byte to its unsigned value as a Double, preserving order, so callers
         * can do arithmetic without sign errors. An empty array gives an empty list, and the input
         * array is only read, never modified.
         */
        internal fun getDoublesFromByteArray(byteArray: ByteArray): List<Double> {
            // Capacity is preset to the byte count, so adding every element never triggers a
            // resize.
            val list = ArrayList<Double>(byteArray.count())
            for (byte in byteArray)
                list.add(byte.toUByte().toDouble())

            // The result is a fresh ArrayList exposed as a read-only List, so each call returns
            // its own independent list.
            return list
        }
    }
}
