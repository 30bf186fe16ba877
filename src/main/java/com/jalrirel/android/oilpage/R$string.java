/*
 * Maps string resource names for the oil page package to integer ids. The fields are static final
 * literals, so compiled callers copy the numbers in rather than reading this class at run time.
 */
package com.jalrirel.android.oilpage;

public abstract class R$string {

	public static final int burning_oil = 2131755165;

	public static final int cancel = 2131755198;

	public static final int distance_to_go = 2131755353;

	public static final int diy_tips_and_tricks = 2131755357;

	public static final int every_distance = 2131755489;

	public static final int get_instant_step_by_step_help = 2131755589;

	public static final int get_reset_steps = 2131755590;

	public static final int how_much_should_an_oil_change_cost = 2131755637;

	public static final int how_to_change_oil = 2131755638;

	public static final int how_to_fix_an_oil_leak = 2131755640;

	public static final int learn_about_oil_changes = 2131755768;

	public static final int maintenance_light_on = 2131755921;

	public static final int manufacturer_recommended_oil_change = 2131755933;

	/**
	 * mileage_update_invalid_number_warning, retry and submit share their ids with the mileage
	 * package, so editing one of these resources changes the text in both packages.
	 */
	public static final int mileage_update_invalid_number_warning = 2131755988;

	public static final int oil_leaks = 2131756226;

	public static final int oil_mileage_dialog_title_text = 2131756227;

	public static final int oil_page_network_error_header_title = 2131756228;

	public static final int oil_page_no_oil_header_text = 2131756229;

	public static final int oil_page_post_failed_alert = 2131756230;

	public static final int overdue_by_distance = 2131756249;

	public static final int retry = 2131756576;

	public static final int schedule_today = 2131756648;

	public static final int setup = 2131756769;

	public static final int submit = 2131756821;

	public static final int typical_costs = 2131756918;

	public static final int update = 2131756926;

	public static final int why_is_my_car_buring_oil = 2131757015;

	/**
	 * your_next_oil_change_is_due_at, your_oil_change_is_due and your_oil_change_was_due_at hold
	 * consecutive ids.
	 */
	public static final int your_next_oil_change_is_due_at = 2131757043;

	public static final int your_oil_change_is_due = 2131757044;

	public static final int your_oil_change_was_due_at = 2131757045;
}
