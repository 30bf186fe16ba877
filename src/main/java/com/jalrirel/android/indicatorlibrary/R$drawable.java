/*
 * Names drawable resource identifiers as static int constants on an abstract class, so they are
 * read by name and the class is not instantiated directly. Because they are compile-time
 * constants, their values are copied into the classes that read them, and those classes see a
 * change only after recompiling.
 */
package com.jalrirel.android.indicatorlibrary;

public abstract class R$drawable {
  /**
   * The values rise in the same alphabetical order as the names and are all distinct, with gaps
   * between neighbours.
   */
  public static final int airbag_warning = 2131165307;
  
  public static final int anti_locking_brake_system = 2131165310;
  
  public static final int battery_charging_warning = 2131165322;
  
  public static final int brake_fluid_low = 2131165326;
  
  public static final int brake_system_warning = 2131165327;
  
  public static final int brakepad_warning = 2131165328;
  
  public static final int check_engine_light = 2131165348;
  
  public static final int engine_coolant = 2131165391;
  
  public static final int engine_oil_level = 2131165393;
  
  public static final int glow_plug_warning = 2131165408;
  
  public static final int maintenance = 2131165474;
  
  public static final int parking_brake_engaged = 2131165553;
  
  public static final int power_steering_fluid = 2131165561;
  
  public static final int service_engine_soon = 2131165581;
  
  public static final int stability_control = 2131165584;
  
  public static final int tpms = 2131165594;
  
  public static final int traction_control = 2131165595;
  
  public static final int transmission_temp = 2131165596;
  
  public static final int wiper_fluid = 2131165604;
}
