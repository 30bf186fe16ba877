/*
 * Integer identifiers of the premium sell module's string resources. They cover offer headlines,
 * feature titles, subtitles and detailed descriptions, purchase confirmation text, review quotes,
 * and error, retry and reload labels. Code passes them to a string lookup such as
 * Context.getString. The numbers should not be copied as literals, since only these names stay
 * matched to the resource table.
 */
package com.jalrirel.android.premiumsell;

public abstract class R$string {
    /**
     * The leading underscore makes a name that would otherwise begin with a digit a valid Java
     * identifier.
     */
    public static final int _50_off_fixd_premium = 2131755009;
    public static final int accidental_purchase = 2131755046;
    public static final int alt_sell_fine_print3 = 2131755103;
    public static final int but_for_a_deal_this_good_we_can_only_offer_it_for_the_next_60_minutes = 2131755166;
    public static final int confirmed_fix_title = 2131755302;
    public static final int continue_button = 2131755307;
    public static final int downsell_footnote = 2131755365;
    public static final int emissions_precheck_title = 2131755436;
    public static final int explore_premium = 2131755504;
    public static final int fixd_premium_includes = 2131755562;
    public static final int fixd_premium_offer = 2131755563;
    public static final int get_fixd_premium = 2131755586;
    public static final int issue_forecast_title = 2131755750;
    public static final int issue_frequency_title = 2131755751;
    public static final int mechanic_hotline_title = 2131755962;
    public static final int network_error_message = 2131756095;
    public static final int ok = 2131756231;
    public static final int order_confirmed = 2131756242;
    public static final int premium_care_title = 2131756399;
    public static final int premium_home_ai_mechanic_detailed_description = 2131756400;
    /**
     * Two subtitle entries that differ only by the a and b suffix; this class holds no logic, so
     * any choice between them is made by calling code.
     */
    public static final int premium_home_ai_mechanic_subtitle_variant_a = 2131756401;
    public static final int premium_home_ai_mechanic_subtitle_variant_b = 2131756402;
    public static final int premium_home_cfc_detailed_description = 2131756403;
    public static final int premium_home_cfc_subtitle = 2131756404;
    public static final int premium_home_emissions_precheck_detailed_description = 2131756406;
    public static final int premium_home_emissions_precheck_subtitle = 2131756407;
    public static final int premium_home_fmh_detailed_description = 2131756411;
    public static final int premium_home_fmh_subtitle = 2131756412;
    public static final int premium_home_incident_history_detailed_description = 2131756413;
    public static final int premium_home_incident_history_subtitle = 2131756414;
    public static final int premium_home_incident_history_title = 2131756415;
    public static final int premium_home_issue_commonality_detailed_description = 2131756416;
    public static final int premium_home_issue_commonality_subtitle = 2131756417;
    public static final int premium_home_issue_forecast_detailed_description = 2131756418;
    public static final int premium_home_issue_forecast_subtitle = 2131756419;
    public static final int premium_sell_congratulations = 2131756430;
    public static final int premium_sell_header_subtext_count_end = 2131756431;
    public static final int premium_sell_header_subtext_count_start = 2131756432;
    public static final int premium_sell_page_premium_care_subtitle = 2131756433;
    public static final int purchase_confirm_opt_out_hyperlink = 2131756454;
    public static final int purchase_confirm_premium_explanation = 2131756455;
    public static final int purchase_confirm_welcome = 2131756456;
    public static final int reload_offer = 2131756533;
    public static final int resubscribe_now = 2131756572;
    /**
     * Same value as retry in the ownership calculator's string table, so both constants name one
     * shared resource, and editing its text affects both modules.
     */
    public static final int retry = 2131756576;
    /**
     * The review string names repeat the review drawable names, but their values differ because
     * string and drawable identifiers belong to separate resource types.
     */
    public static final int review_man1 = 2131756578;
    public static final int review_man2 = 2131756580;
    /**
     * man4 appears as variants a and b and, unlike the other review names, has no matching
     * constant in this module's drawable table.
     */
    public static final int review_man4_variant_a = 2131756582;
    public static final int review_man4_variant_b = 2131756583;
    public static final int review_woman1 = 2131756584;
    public static final int review_woman2 = 2131756585;
    public static final int review_woman3 = 2131756586;
    public static final int we_dont_want_to_lose_you_here_s_a_special_offer = 2131757001;
}
