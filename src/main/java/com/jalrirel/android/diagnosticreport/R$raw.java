/*
 * Holds four int constants named after raw entries: three condition_ colours and one gear loading
 * entry.
 */
package com.jalrirel.android.diagnosticreport;

public abstract class R$raw
{
    public static final int condition_green_json = 2131689478;
    public static final int condition_red_json = 2131689479;
    public static final int condition_yellow_json = 2131689482;
    public static final int gear_loading_time_green = 2131689486;
}
