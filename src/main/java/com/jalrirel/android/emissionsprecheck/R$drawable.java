/*
 * Fixed int identifiers for drawables, one public static constant per name, all distinct and
 * rising in the names' alphabetical order. The class is abstract, so callers read the constants
 * directly and never create an instance.
 */
package com.jalrirel.android.emissionsprecheck;

public abstract class R$drawable {
    public static final int catalyst = 2131165342;
    public static final int check_engine_light = 2131165348;
    public static final int component = 2131165373;
    public static final int egr = 2131165388;
    public static final int evap = 2131165395;
    public static final int fuel_system = 2131165405;
    public static final int mileage = 2131165488;
    public static final int oxygen_sensor = 2131165551;
    public static final int oxygen_sensor_heater = 2131165552;
    public static final int trouble_codes = 2131165597;
}
