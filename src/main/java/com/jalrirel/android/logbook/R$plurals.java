/*
 * Plural resource IDs as static final int constants, each naming a quantity-dependent string.
 */
package com.jalrirel.android.logbook;

public abstract class R$plurals {

    public static final int logbook_item_engine_codes_detected = 2131623936;
    public static final int logbook_item_problems_detected = 2131623937;
    public static final int logbook_item_scans = 2131623938;
}
