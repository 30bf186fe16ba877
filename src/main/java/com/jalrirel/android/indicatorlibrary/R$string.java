/*
 * Names string resource identifiers as static int constants on an abstract class, read by name and
 * not instantiated directly. Apart from the title, the names come in pairs for 21 topics: a label
 * constant, and the same name with a _description suffix. Because these are compile-time
 * constants, classes that use them hold copies of the values and pick up a change only when
 * recompiled.
 */
package com.jalrirel.android.indicatorlibrary;

public abstract class R$string {
  /**
   * Starts a run in which each value is one more than the one before, from this constant through
   * the last description, 43 values in all.
   */
  public static final int indicator_library_activity_title = 2131755672;
  
  /**
   * Within every pair the description value is the label value plus one, for example 2131755673
   * here and 2131755674 below.
   */
  public static final int indicator_library_airbag_warning = 2131755673;
  
  public static final int indicator_library_airbag_warning_description = 2131755674;
  
  public static final int indicator_library_anti_locking_brake_system = 2131755675;
  
  public static final int indicator_library_anti_locking_brake_system_description = 2131755676;
  
  public static final int indicator_library_battery_charging_warning = 2131755677;
  
  public static final int indicator_library_battery_charging_warning_description = 2131755678;
  
  public static final int indicator_library_brake_fluid_low = 2131755679;
  
  public static final int indicator_library_brake_fluid_low_description = 2131755680;
  
  public static final int indicator_library_brake_system_warning = 2131755681;
  
  public static final int indicator_library_brake_system_warning_description = 2131755682;
  
  public static final int indicator_library_brakepad_warning = 2131755683;
  
  public static final int indicator_library_brakepad_warning_description = 2131755684;
  
  public static final int indicator_library_check_engine_light = 2131755685;
  
  public static final int indicator_library_check_engine_light_description = 2131755686;
  
  public static final int indicator_library_engine_coolant = 2131755687;
  
  public static final int indicator_library_engine_coolant_description = 2131755688;
  
  public static final int indicator_library_engine_oil_level = 2131755689;
  
  public static final int indicator_library_engine_oil_level_description = 2131755690;
  
  /**
   * Unlike the other 19 pairs, this pair and the esp_fault pair have no drawable constant with the
   * same suffix in this package's drawable class.
   */
  public static final int indicator_library_engine_oil_pressure = 2131755691;
  
  public static final int indicator_library_engine_oil_pressure_description = 2131755692;
  
  public static final int indicator_library_esp_fault = 2131755693;
  
  public static final int indicator_library_esp_fault_description = 2131755694;
  
  public static final int indicator_library_glow_plug_warning = 2131755695;
  
  public static final int indicator_library_glow_plug_warning_description = 2131755696;
  
  public static final int indicator_library_maintenance = 2131755697;
  
  public static final int indicator_library_maintenance_description = 2131755698;
  
  public static final int indicator_library_parking_brake_engaged = 2131755699;
  
  public static final int indicator_library_parking_brake_engaged_description = 2131755700;
  
  public static final int indicator_library_power_steering_fluid = 2131755701;
  
  public static final int indicator_library_power_steering_fluid_description = 2131755702;
  
  public static final int indicator_library_service_engine_soon = 2131755703;
  
  public static final int indicator_library_service_engine_soon_description = 2131755704;
  
  public static final int indicator_library_stability_control = 2131755705;
  
  public static final int indicator_library_stability_control_description = 2131755706;
  
  public static final int indicator_library_tpms = 2131755707;
  
  public static final int indicator_library_tpms_description = 2131755708;
  
  public static final int indicator_library_traction_control = 2131755709;
  
  public static final int indicator_library_traction_control_description = 2131755710;
  
  public static final int indicator_library_transmission_temp = 2131755711;
  
  public static final int indicator_library_transmission_temp_description = 2131755712;
  
  /**
   * This is the last label of the run, and its description just below closes the consecutive
   * range.
   */
  public static final int indicator_library_wiper_fluid = 2131755713;
  
  public static final int indicator_library_wiper_fluid_description = 2131755714;
}
