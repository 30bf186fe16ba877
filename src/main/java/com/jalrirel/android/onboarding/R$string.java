/*
 * Holds integer resource identifiers for the onboarding module's strings, which code passes to
 * Android lookups such as Context.getString instead of using the numbers directly.
 */
package com.jalrirel.android.onboarding;

/**
 * Abstract, with only static final int fields initialised to constants, so it is never
 * instantiated and its values are inlined into callers at compile time; callers must be rebuilt if
 * a value changes.
 */
public abstract class R$string {
    public static final int add_a_gauge_to_live_data = 2131755073;
    public static final int add_fixd_sensor = 2131755075;
    public static final int check_your_vehicle_s_health = 2131755235;
    public static final int enable_push_notifications = 2131755444;
    public static final int enter_mileage = 2131755457;
    public static final int get_started_with_your_sensor = 2131755592;
    public static final int learn_about_one_of_fixd_s_features = 2131755769;
    public static final int receive_reminders_for_you_vehicle = 2131756524;
    public static final int reminders_for_scheduled_maintenance = 2131756535;
    public static final int scan_your_vehicles = 2131756641;
    public static final int see_upcoming_maintenance_intervals = 2131756682;
    public static final int see_what_your_car_may_be_worth = 2131756685;
    public static final int view_maintenance_page = 2131756977;
    public static final int view_vehicle_value = 2131756980;
}
