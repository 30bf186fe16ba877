/*
 * Maps notification channel names and push notification titles to Android string resource ids,
 * which are resolved to text through Resources or Context. Each field is a static final int with a
 * constant initializer, so Java copies the value into every class that reads it. A changed id
 * reaches those classes only after they are recompiled.
 */
package com.jalrirel.android.firebasepushnotifications;

public abstract class R$string
{
    /**
     * These two fields hold ids of string resources, not the channel name text itself, so they
     * must be looked up before the text is used.
     */
    public static final int default_notification_channel = 2131755340;
    public static final int premium_notification_channel = 2131756428;
    /**
     * The ids of the push_not_ entries rise in the same order as their names.
     */
    public static final int push_not_ai_chat_resurrection_title = 2131756458;
    public static final int push_not_ai_mechanic_title = 2131756459;
    public static final int push_not_buyers_guide_title = 2131756462;
    public static final int push_not_dash_light_library_title = 2131756464;
    public static final int push_not_emissions_precheck_title = 2131756465;
    public static final int push_not_expiration_recovery_title = 2131756466;
    public static final int push_not_fixd_inspect_title = 2131756467;
    public static final int push_not_issue_forecast_update_title = 2131756468;
    public static final int push_not_live_data_title = 2131756469;
    public static final int push_not_mechanic_hotline_channel_title = 2131756470;
    public static final int push_not_payment_recovery_title = 2131756472;
    public static final int push_not_premium_home_title = 2131756473;
    public static final int push_not_problem_detected_channel_title = 2131756474;
    public static final int push_not_recall_detected_channel_title = 2131756475;
    public static final int push_not_review_redirect_title = 2131756476;
    public static final int push_not_scan_reminder_title = 2131756477;
    public static final int push_not_service_reminder_channel_title = 2131756479;
    public static final int push_not_update_mileage_title = 2131756480;
    public static final int push_not_vehicle_history_report_channel_title = 2131756481;
    public static final int push_not_vehicle_value_title = 2131756482;
    public static final int push_not_wear_item_setup_title = 2131756483;
    public static final int push_not_wear_items_channel_title = 2131756484;
}
