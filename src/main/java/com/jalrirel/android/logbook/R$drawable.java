/*
 * Drawable resource IDs held as static final int constants. Because they are compile-time
 * constants, their values are inlined into any class that reads them.
 */
package com.jalrirel.android.logbook;

public abstract class R$drawable {

    public static final int ic_engine = 2131165428;
    public static final int log_car_wash = 2131165454;
    public static final int log_fines = 2131165455;
    public static final int log_gas = 2131165456;
    public static final int log_maintenance = 2131165457;
    public static final int log_other = 2131165458;
    public static final int log_parking = 2131165459;
    public static final int log_registration = 2131165460;
    public static final int log_tolls = 2131165461;
}
