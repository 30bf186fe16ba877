/*
 * Integer resource ids for three drawables, held as compile-time constants.
 */
package com.jalrirel.android.findmechanic;

public abstract class R$drawable {
    public static final int appointment_icon = 2131165312;
    public static final int repair_pal_logo = 2131165570;
    public static final int vehicle_icon = 2131165599;
}
