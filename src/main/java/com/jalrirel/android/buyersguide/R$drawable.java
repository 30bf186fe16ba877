/*
 * Maps five drawable resource names to fixed int ids that are assigned once in the static
 * initializer and read by name.
 */
package com.jalrirel.android.buyersguide;

/**
 * Abstract with only static members, so it is never instantiated.
 */
public abstract class R$drawable {
    public static final int cfc_cost_icon;
    public static final int ic_car_side;
    public static final int issue_forecast;
    public static final int mileage_icon;
    public static final int vehicle_icon;

    static {
        cfc_cost_icon = 2131165345;
        ic_car_side = 2131165424;
        issue_forecast = 2131165451;
        mileage_icon = 2131165489;
        vehicle_icon = 2131165599;
    }
}
