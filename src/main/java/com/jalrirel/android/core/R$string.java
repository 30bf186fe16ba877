/*
 * Holds int constants named after string entries for mileage formats, dialog texts, an ok label
 * and a support email entry.
 */
package com.jalrirel.android.core;

public abstract class R$string
{
    /**
     * The mileage format constants come in imperial and metric pairs; mileage_number_format is the
     * one without a pair.
     */
    public static final int mileage_formal_format_imperial = 2131755968;
    public static final int mileage_formal_format_metric = 2131755969;
    public static final int mileage_formal_format_singular_imperial = 2131755970;
    public static final int mileage_formal_format_singular_metric = 2131755971;
    public static final int mileage_number_format = 2131755975;
    public static final int mileage_short_format_imperial = 2131755978;
    public static final int mileage_short_format_metric = 2131755979;
    public static final int mileage_timeline_format_imperial = 2131755980;
    public static final int mileage_timeline_format_metric = 2131755981;
    /**
     * ok holds the same value, 2131756231, as the constant of this name in the diagnosticreport
     * string class.
     */
    public static final int ok = 2131756231;
    public static final int phone_call_not_supported_message = 2131756269;
    public static final int phone_call_not_supported_title = 2131756270;
    public static final int send_feedback_dialog_no_email_contact_support_message = 2131756724;
    public static final int send_feedback_dialog_no_email_title = 2131756725;
    public static final int support_email = 2131756829;
}
