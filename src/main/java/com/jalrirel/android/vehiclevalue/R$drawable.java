/*
 * Holds integer resource ids for drawables as compile-time constants, so callers pick an image by
 * field name instead of by number.
 */
package com.jalrirel.android.vehiclevalue;

public abstract class R$drawable {
    public static final int fair_percentage = 2131165396;
    public static final int fixd_mechanic_hotline_icon = 2131165400;
    public static final int good_percentage = 2131165409;
    public static final int great_percentage = 2131165412;
    public static final int premium_icon = 2131165562;
    public static final int vehicle_value = 2131165601;
}
