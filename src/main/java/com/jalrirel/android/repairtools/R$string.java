/*
 * Lists string resource IDs for repair tools as static final ints, sorted by name, with values
 * rising in the same order. Java copies each constant into calling code, so a changed ID reaches
 * only callers compiled afterwards. Every field is a plain int, so passing one where a drawable or
 * raw ID is expected still compiles.
 */
package com.jalrirel.android.repairtools;

public abstract class R$string {
    public static final int additional_help = 2131755083;
    /**
     * The _variant_a and _variant_b fields come in pairs with adjacent values, here 2131755091 and
     * 2131755092. Each pair is two separate resources, so code choosing between them must name
     * both.
     */
    public static final int ai_mechanic_experimental_warning_dialog_variant_a = 2131755091;
    public static final int ai_mechanic_experimental_warning_dialog_variant_b = 2131755092;
    /**
     * all is its own ID, distinct from help_text_chat_setup_all and help_text_suggestions_all
     * further down.
     */
    public static final int all = 2131755099;
    public static final int and_much_more = 2131755105;
    public static final int ask_a_question = 2131755119;
    public static final int buying_a_used_car = 2131755173;
    public static final int call_a_fixd_mechanic = 2131755176;
    public static final int camera_permission_denied = 2131755195;
    /**
     * Generic names such as cancel, retry and warning sit among feature-specific ones. Each
     * belongs to this class only.
     */
    public static final int cancel = 2131755198;
    public static final int car_ownership_guidance = 2131755205;
    public static final int chat_with_the_ai_mechanic_variant_a = 2131755231;
    public static final int chat_with_the_ai_mechanic_variant_b = 2131755232;
    public static final int cost_estimate = 2131755313;
    public static final int damage_type = 2131755328;
    public static final int diy_help = 2131755356;
    public static final int eastern_us_time = 2131755368;
    /**
     * The fixd_inspect_ group spans 2131755539 to 2131755559 with gaps; no field takes 2131755540,
     * 2131755543 or 2131755546. An ID therefore can't be found by adding an offset to the first.
     */
    public static final int fixd_inspect_book_repair_appointment = 2131755539;
    public static final int fixd_inspect_dash_lights = 2131755541;
    public static final int fixd_inspect_dash_lights_subtitle = 2131755542;
    public static final int fixd_inspect_find_shops_nearby = 2131755544;
    public static final int fixd_inspect_get_started = 2131755545;
    public static final int fixd_inspect_issue_detected = 2131755547;
    public static final int fixd_inspect_next_steps = 2131755548;
    public static final int fixd_inspect_no_issues_detected = 2131755549;
    public static final int fixd_inspect_recommended_fixes = 2131755550;
    public static final int fixd_inspect_report_title = 2131755551;
    public static final int fixd_inspect_start_chat = 2131755552;
    public static final int fixd_inspect_take_photo_instruction = 2131755553;
    public static final int fixd_inspect_take_photos_of = 2131755554;
    public static final int fixd_inspect_title = 2131755557;
    public static final int fixd_inspect_vehicle_body_damage = 2131755558;
    public static final int fixd_inspect_vehicle_body_damage_subtitle = 2131755559;
    public static final int fmh_english_only_text_variant_a = 2131755564;
    public static final int fmh_english_only_text_variant_b = 2131755565;
    public static final int get_fixd_premium = 2131755586;
    public static final int give_feedback = 2131755593;
    public static final int have_on_hand_when_you_call = 2131755610;
    public static final int help_text_chat_limited_variant_a = 2131755621;
    public static final int help_text_chat_limited_variant_b = 2131755622;
    /**
     * help_text_ entries run from 2131755621 to 2131755629 without gaps, mixing variant pairs with
     * _all, _initial, _scan and _vehicle forms.
     */
    public static final int help_text_chat_setup_all = 2131755623;
    public static final int help_text_code_focus_variant_a = 2131755624;
    public static final int help_text_code_focus_variant_b = 2131755625;
    public static final int help_text_initial = 2131755626;
    public static final int help_text_suggestions_all = 2131755627;
    public static final int help_text_suggestions_scan = 2131755628;
    public static final int help_text_suggestions_vehicle = 2131755629;
    public static final int i_understand = 2131755654;
    public static final int loading_previous_chats = 2131755795;
    public static final int maintenance_entry_prompt = 2131755919;
    public static final int maximum_photo_upload_reached = 2131755956;
    public static final int mechanic_hotline_title = 2131755962;
    public static final int messages = 2131755964;
    public static final int need_help_outside_of_fmh_hours = 2131756090;
    /**
     * network_error and network_other_error_message are separate IDs, 2131756092 and 2131756097.
     * The recalls package keeps its own recalls_network_error.
     */
    public static final int network_error = 2131756092;
    public static final int network_other_error_message = 2131756097;
    public static final int operating_hours = 2131756240;
    public static final int our_mechanics_can_help_with = 2131756248;
    public static final int prefer_to_start_an_instant_chat = 2131756396;
    public static final int premium_not_supported = 2131756427;
    public static final int questions_about_check_engine_lights = 2131756487;
    public static final int rate_ai_mechanic_text_variant_a = 2131756491;
    public static final int rate_ai_mechanic_text_variant_b = 2131756492;
    public static final int rate_ai_mechanic_title_variant_a = 2131756493;
    public static final int rate_ai_mechanic_title_variant_b = 2131756494;
    public static final int rate_fixd_inspect_text = 2131756497;
    public static final int report_button_with_option = 2131756558;
    public static final int report_chat_subtitle = 2131756559;
    public static final int report_chat_title = 2131756560;
    public static final int retry = 2131756576;
    /**
     * review_woman1 holds 2131756584 here but 2131165573 in R$drawable, so the enclosing class
     * decides whether the string or the image is fetched.
     */
    public static final int review_woman1 = 2131756584;
    public static final int start_new_chat = 2131756802;
    public static final int take_photo = 2131756835;
    public static final int unread = 2131756923;
    public static final int upload_photo = 2131756937;
    public static final int wait_45_seconds_text_variant_a = 2131756994;
    public static final int wait_45_seconds_text_variant_b = 2131756995;
    public static final int warning = 2131756996;
    public static final int weekdays_8_00am_8_00pm = 2131757004;
    /**
     * Last by name and largest in value, 2131757039, so a new field that sorts after it should
     * take a higher ID to keep the order.
     */
    public static final int your_access_pin_is = 2131757039;
}
