/*
 * Holds plurals resource ids for record counts. A plurals resource is resolved with a quantity,
 * for example through Resources.getQuantityString, so the text form chosen follows the count
 * passed in.
 */
package com.jalrirel.android.renlanex;

public abstract class R$plurals
{
    public static final int x_accidents_found = 2131623944;
    public static final int x_check_records_found = 2131623945;
    public static final int x_issues_found = 2131623946;
    public static final int x_jsi_records_found = 2131623947;
    public static final int x_sales_records_found = 2131623951;
    public static final int x_salvages_found = 2131623952;
    public static final int x_thefts_found = 2131623953;
    public static final int x_title_records_found = 2131623954;
}
