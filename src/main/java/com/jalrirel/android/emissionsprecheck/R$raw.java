/*
 * Distinct int identifiers for raw resources, one per condition name, with values rising in the
 * names' alphabetical order.
 */
package com.jalrirel.android.emissionsprecheck;

public abstract class R$raw {
    public static final int condition_green_json = 2131689478;
    public static final int condition_red_json = 2131689479;
    public static final int condition_scanning_json = 2131689480;
    public static final int condition_tap_json = 2131689481;
    public static final int condition_yellow_json = 2131689482;
}
