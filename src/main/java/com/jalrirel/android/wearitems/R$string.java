/*
 * Holds integer resource ids for the module's strings as compile-time constants; as static final
 * fields, their values are inlined into reading classes at compile time, so those classes need
 * recompiling if an id changes.
 */
package com.jalrirel.android.wearitems;

public abstract class R$string {
    public static final int tires_front_left_tire = 2131756890;
    public static final int tires_front_right_tire = 2131756891;
    public static final int tires_rear_left_tire = 2131756892;
    public static final int tires_rear_right_tire = 2131756893;
    public static final int wipers_front_driver_side = 2131757026;
    public static final int wipers_front_passenger_side = 2131757027;
    public static final int wipers_headlight_driver_side = 2131757029;
    public static final int wipers_headlight_passenger_side = 2131757030;
    public static final int wipers_rear = 2131757031;
}
