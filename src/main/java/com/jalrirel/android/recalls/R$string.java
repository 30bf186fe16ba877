/*
 * Lists string resource IDs for recalls code. Each is a static final int that Java copies into
 * callers at compile time, so a changed value reaches only code compiled afterwards.
 */
package com.jalrirel.android.recalls;

public abstract class R$string {
    public static final int new_recalls_banner_title = 2131756104;
    public static final int no_recall_alerts = 2131756159;
    /**
     * ok has no recalls prefix but is still a field of this class alone.
     */
    public static final int ok = 2131756231;
    public static final int recall_alerts = 2131756508;
    public static final int recalls_find_dealership = 2131756512;
    /**
     * The seven recalls_list_title_ IDs hold consecutive values, 2131756514 through 2131756520, in
     * alphabetical name order.
     */
    public static final int recalls_list_title_campaign = 2131756514;
    public static final int recalls_list_title_components = 2131756515;
    public static final int recalls_list_title_consequence = 2131756516;
    public static final int recalls_list_title_date = 2131756517;
    public static final int recalls_list_title_notes = 2131756518;
    public static final int recalls_list_title_remedy = 2131756519;
    public static final int recalls_list_title_summary = 2131756520;
    public static final int recalls_network_error = 2131756521;
    public static final int recalls_none_available = 2131756522;
    public static final int recalls_see_recall_history = 2131756523;
    public static final int right_menu_recalls_copy_dialog_message = 2131756590;
    public static final int see_any_recalls_for_your_vehicle = 2131756677;
    public static final int seen_recalls_banner_title = 2131756688;
    public static final int vin_copied = 2131756982;
}
